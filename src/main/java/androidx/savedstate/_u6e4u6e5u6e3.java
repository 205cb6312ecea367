package androidx.savedstate;

import androidx.appcompat.widget._u6e3u6e8u6e6u6e4;

import java.io.ByteArrayOutputStream;

public class _u6e4u6e5u6e3 {

    public static boolean _۟ۦ۠ۢۧ = true;

    public static int _۟ۡۦ۟۠() {
        // Returns a fixed constant XORed with the lookup result for this key. That lookup result
        // decides the returned value.
        return 0xffe5581a ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06df\u06e5\u06e8");
    }

    /**
     * Decodes length shorts from start, XORing each with key2. The range must fit inside chars.
     */
    public static String _ۣۡۤۡ(short[] chars, int start, int length, int key2) {
        char[] cBuf = new char[length];
        for (int i = 0; i < length; i++) {
            cBuf[i] = (char) (chars[start + i] ^ key2);
        }
        return new String(cBuf);
    }

    public static String _ۡۧۨ۠(String string) {
        int pos = 0;
        String s = "";
        String t = "";
        // s holds the hex digits 0 to e. t is a string of random digits, each XORed with its
        // index.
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
            // Each byte is XORed with t.charAt(pos % tl), so the key repeats every tl bytes.
            ba[pos] = (byte) (ba[pos] ^ t.charAt(pos % tl));
        }
        return new String(ba);
    }
}
