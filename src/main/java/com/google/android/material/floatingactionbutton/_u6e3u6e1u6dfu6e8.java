package com.google.android.material.floatingactionbutton;

/** Obfuscator part (stand-in): short[] decoder; decodes nothing, returns an empty string. */
public class _u6e3u6e1u6dfu6e8 {

    public static String _ۨۤۤۧ(short[] chars, int start, int length, int key) {
        return "";
    }
}
