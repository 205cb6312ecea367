package android.support.v4.os;

/** Obfuscator part (stand-in): junk predicate; its callers' blocks run only for a value >= 0, so they are skipped. */
public class _u6dfu6e3u6e4u6e8u6e5 {

    public static int _ۡۡۦۤ() {
        return -1;
    }
}
