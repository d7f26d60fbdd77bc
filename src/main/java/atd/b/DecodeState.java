// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.b;

/**
 * State of a string decoder.
 */
public class DecodeState {
    public int index;
    public int offset;
    public int length;

    /** Returns the given chars as they are. */
    public static char[] prepare(long key, char[] chars, int length) {
        // Hands back the same array, not a copy, so writes through the result change the caller's
        // chars.
        return chars;
    }
}
