package org.apache.commons.logging;

/** Obfuscator part (stand-in): string decoder; decodes nothing, returns its argument. */
public class _u6dfu6dfu6e4u6e2u6e5 {

    public static String _ۨۧ۠ۥ(String s) {
        return s;
    }
}
