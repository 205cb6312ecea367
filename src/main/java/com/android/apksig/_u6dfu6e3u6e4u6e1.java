package com.android.apksig;

import androidx.appcompat.widget._u6e3u6e8u6e6u6e4;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e3u6e4u6e1 {
    public static int _ۣ۠ۡ۠ = -21;

    public static int _ۤۧۧۧ() {
        // Returns a constant XORed with the lookup value for this key.
        return 0x1ac997 ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e8\u06e6\u06df");
    }

    /**
     * Produces length chars, each being chars[start + i] ^ key2.
     */
    public static String _ۣۣۢۢ(short[] chars, int start, int length, int key2) {
        char[] cBuf = new char[length];
        for (int i = 0; i < length; i++) {
            cBuf[i] = (char) (chars[start + i] ^ key2);
        }
        return new String(cBuf);
    }

    public static String _۠۠ۨ۠(String string) {
        int idx = 0;
        String s = "";
        String t = "";
        for (int i = 0; i < 15; i++) {
            s = s + Integer.toHexString(i);
            t = t + ((int) (Math.random() * 10.0d) ^ i);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(string.length() / 2);
        for (int i2 = 0; i2 < string.length(); i2 += 2) {
            // Hex pairs turn into bytes. For example, "a1" gives (10 << 4) | 1 = 161. s has no
            // 'f', so an 'f' maps to -1.
            bytes.write((s.indexOf(string.charAt(i2)) << 4) | s.indexOf(string.charAt(i2 + 1)));
        }
        byte[] ba = bytes.toByteArray();
        int l = ba.length;
        int tl = t.length();
        for (int pos = 0; pos < l; pos++) {
            // XORs each byte with t cyclically. t uses random digits, so the same input can decode
            // differently.
            ba[pos] = (byte) (ba[pos] ^ t.charAt(pos % tl));
        }
        // idx sticks at 1, so this never ends when ba has more than one byte
        for (; idx < ba.length; idx = "".length() + 1) {
        }
        // The bytes are decoded with the platform default charset.
        return new String(ba);
    }
}
