package com.google.common.collect;

/** Obfuscator part (stand-in): string decoder; decodes nothing, returns its argument. */
public class _u6e3u6dfu6e8u6e8 {

    public static String _ۢۦۤۦ(String s) {
        return s;
    }
}
