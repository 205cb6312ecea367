package io.reactivex.subjects;

/** Obfuscator part (stand-in): junk predicate; its callers' blocks run only for a value >= 0, so they are skipped. */
public class _u6dfu6e7u6e5u6e7u6e6 {

    public static int _۟۠۟۟ۢ() {
        return -1;
    }
}
