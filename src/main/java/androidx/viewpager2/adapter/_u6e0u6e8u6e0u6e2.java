package androidx.viewpager2.adapter;

/** Obfuscator part (stand-in): short[] decoder; decodes nothing, returns an empty string. */
public class _u6e0u6e8u6e0u6e2 {

    public static String _ۨۥۦۦ(short[] chars, int start, int length, int key) {
        return "";
    }
}
