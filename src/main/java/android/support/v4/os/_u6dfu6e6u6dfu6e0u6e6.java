package android.support.v4.os;

/** Obfuscator part (stand-in): junk predicate; its callers' blocks run only for a value <= 0, so they are skipped. */
public class _u6dfu6e6u6dfu6e0u6e6 {

    public static int ۦۡۥۤ() {
        return 1;
    }
}
