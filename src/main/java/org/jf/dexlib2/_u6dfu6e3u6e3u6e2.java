package org.jf.dexlib2;

/** Obfuscator part (stand-in): string decoder; decodes nothing, returns its argument. */
public class _u6dfu6e3u6e3u6e2 {

    public static String _ۣ۟ۡۧ۠(String s) {
        return s;
    }
}
