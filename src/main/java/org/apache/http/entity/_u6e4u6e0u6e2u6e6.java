package org.apache.http.entity;

/** Obfuscator part (stand-in): junk predicate; its callers' blocks run only for a value >= 0, so they are skipped. */
public class _u6e4u6e0u6e2u6e6 {

    public static int ۥۣ۠ۧ() {
        return -1;
    }
}
