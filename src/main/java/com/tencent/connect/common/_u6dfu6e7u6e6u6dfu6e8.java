package com.tencent.connect.common;

/** Obfuscator part (stand-in): junk predicate; its callers' blocks run only for a value >= 0, so they are skipped. */
public class _u6dfu6e7u6e6u6dfu6e8 {

    public static int _ۣ۠۠ۨ() {
        return -1;
    }
}
