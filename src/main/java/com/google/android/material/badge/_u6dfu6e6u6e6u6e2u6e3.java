package com.google.android.material.badge;

/** Obfuscator part (stand-in): junk predicate; its callers' blocks run only for a value <= 0, so they are skipped. */
public class _u6dfu6e6u6e6u6e2u6e3 {

    public static int _۟۟ۥۣۣ() {
        return 1;
    }
}
