package com.sytero.ali.Base;

/** Obfuscator part (stand-in): string decoder; decodes nothing, returns its argument. */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
