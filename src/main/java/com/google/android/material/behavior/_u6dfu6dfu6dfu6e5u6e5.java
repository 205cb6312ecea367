package com.google.android.material.behavior;

/** Obfuscator part (stand-in): junk predicate; its callers' blocks run only for a value <= 0, so they are skipped. */
public class _u6dfu6dfu6dfu6e5u6e5 {

    public static int _۟ۥۨۧۢ() {
        return 1;
    }
}
