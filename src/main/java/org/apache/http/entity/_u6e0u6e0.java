package org.apache.http.entity;

/** Obfuscator part (stand-in): string decoder; decodes nothing, returns its argument. */
public class _u6e0u6e0 {

    public static String _ۢۥۥۦ(String s) {
        return s;
    }
}
