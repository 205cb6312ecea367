package androidx.appcompat.widget;

/** Obfuscator part (stand-in): int lookup; returns 0, so the hidden ids are the literal numbers in the code. */
public class _u6e3u6e8u6e6u6e4 {

    public static int _ۣ۟۟ۢۤ_3(String key) {
        return 0;
    }
}
