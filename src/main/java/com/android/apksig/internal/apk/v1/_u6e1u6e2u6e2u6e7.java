package com.android.apksig.internal.apk.v1;

import androidx.appcompat.widget._u6e3u6e8u6e6u6e4;

import java.io.ByteArrayOutputStream;

public class _u6e1u6e2u6e2u6e7 {

    public static boolean _ۣۡ۠ۦ;

    public static int _۟ۦ۠ۦۢ() {
        // Returns the constant XORed with the lookup result for this key.
        return 0x1aaf2d ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e1\u06e4\u06df");
    }

    /**
     * XOR-decodes length shorts using key. start + length must fit inside chars.
     */
    public static String _۟ۦۣۥۢ(short[] chars, int start, int length, int key) {
        char[] cBuf = new char[length];
        for (int i = 0; i < length; i++) {
            cBuf[i] = (char) (chars[start + i] ^ key);
        }
        return new String(cBuf);
    }

    public static String _۟ۧۧۦۤ(String string) {
        int pos = 0;
        String s = "";
        String t = "";
        // s maps hex chars 0 to e to their index. t holds random digits XORed with i.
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
            // Cyclic XOR with t. With tl of 15 or more, bytes 0 and tl share a key char.
            ba[pos] = (byte) (ba[pos] ^ t.charAt(pos % tl));
        }
        return new String(ba);
    }
}
