package org.jf.dexlib2;

/** Obfuscator part (stand-in): string decoder; decodes nothing, returns its argument. */
public class _u6e8u6dfu6e2u6e4 {

    public static String ۦۨۥۨ(String s) {
        return s;
    }
}
