package com.sytero.ali.View;

/** Obfuscator part (stand-in): string decoder; decodes nothing, returns its argument. */
public class ViewDecoder {

    public static String decode(String s) {
        return s;
    }
}
