package com.android.apksig.internal.apk;

/** Obfuscator part (stand-in): string decoder; decodes nothing, returns its argument. */
public class u6e5u6e3u6e1u6e6 {

    public static String _ۣۦۦۦ(String s) {
        return s;
    }
}
