package com.android.apksig;

import androidx.appcompat.widget._u6e3u6e8u6e6u6e4;

import java.io.ByteArrayOutputStream;

public class _u6e8u6e0u6df {

    public static boolean _۟۠۠۠ۧ;

    public static int _ۣۡۡ۟() {
        // Returns the constant XORed with the lookup result for this key.
        return 0xffe54cf4 ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e2\u06e5\u06e5");
    }

    /**
     * Decodes length shorts from start, XORing each with key.
     */
    public static String _ۣۣ۟۠ۨ(short[] chars, int start, int length, int key) {
        char[] cBuf = new char[length];
        for (int i = 0; i < length; i++) {
            cBuf[i] = (char) (chars[start + i] ^ key);
        }
        return new String(cBuf);
    }

    public static String _۟ۤۥۣ(String string) {
        int pos = 0;
        String s = "";
        String t = "";
        // s gets the hex digits 0 to e, in order. t gets 15 random digit values, each XORed with
        // its index.
        for (int i = 0; i < 15; i++) {
            s = s + Integer.toHexString(i);
            t = t + ((int) (Math.random() * 10.0d) ^ i);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(string.length() / 2);
        // charAt(-2) throws for any non-empty input
        while (string.length() > 0) {
            bytes.write((s.indexOf(string.charAt(-2)) << 4) | s.indexOf(string.charAt(-1)));
        }
        byte[] ba = bytes.toByteArray();
        int l = ba.length;
        int tl = t.length();
        for (; pos < l; pos++) {
            // The key repeats every tl chars of t.
            ba[pos] = (byte) (ba[pos] ^ t.charAt(pos % tl));
        }
        return new String(ba);
    }
}
