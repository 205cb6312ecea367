package androidx.savedstate;

import androidx.appcompat.widget._u6e3u6e8u6e6u6e4;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e4u6e0u6dfu6e8 {
    public static int _ۣ۟ۢ۠ۧ = -85;

    public static int _ۣۨ۠ۨ() {
        // Returns a fixed constant XORed with the int that _ۣ۟۟ۢۤ_3 gives for this three-char key,
        // so the result changes whenever that lookup changes.
        return 0xffe557fd ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06df\u06e8\u06e2");
    }

    /**
     * Each output char is the short at chars[start + i] XORed with key2. The caller must keep
     * start + length within chars.
     */
    public static String _ۤۡۧۡ(short[] chars, int start, int length, int key2) {
        char[] cBuf = new char[length];
        for (int i = 0; i < length; i++) {
            cBuf[i] = (char) (chars[start + i] ^ key2);
        }
        return new String(cBuf);
    }

    public static String _ۡۤۧۨ(String string) {
        int pos = 0;
        String s = "";
        String t = "";
        // s becomes "0123456789abcde": 15 digits, with no 'f'. t joins (random digit ^ i) for each
        // i.
        for (int i = 0; i < 15; i++) {
            s = s + Integer.toHexString(i);
            t = t + ((int) (Math.random() * 10.0d) ^ i);
        }
        // s always holds the hex digits here, so this loop never ends
        while (s.length() > 0) {
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(string.length() / 2);
        for (int i2 = 0; i2 < string.length(); i2 += 2) {
            // Each pair of chars becomes one byte, high nibble first. For example, "3c" gives (3
            // << 4) | 12 = 60. An odd length throws at charAt(i2 + 1).
            bytes.write((s.indexOf(string.charAt(i2)) << 4) | s.indexOf(string.charAt(i2 + 1)));
        }
        byte[] ba = bytes.toByteArray();
        int l = ba.length;
        int tl = t.length();
        for (; pos < l; pos++) {
            // Each byte is XORed with a char of t, wrapping by t's length. t comes from
            // Math.random, so the result varies from call to call.
            ba[pos] = (byte) (ba[pos] ^ t.charAt(pos % tl));
        }
        return new String(ba);
    }
}
