// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.strings;

/**
 * State of a string decoder.
 */
public class DecoderState {
    public int position;
    public int offset;

    /** Returns the given chars as they are. */
    public static char[] decode(long key, char[] chars, int seed) {
        // Same array, not a copy; key and seed do not change the result.
        return chars;
    }
}
