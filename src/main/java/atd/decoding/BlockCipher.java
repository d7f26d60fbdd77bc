// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.decoding;

/**
 * State of a block string decoder.
 */
public class BlockCipher {
    public int index;
    public int left;
    public int right;

    /** Leaves the key words as they are. */
    public static void setKey(int[] keys) {
    }

    /** Returns the given word as it is. */
    public static int mix(int value) {
        // Identity on the word: every int, including negatives, comes back unchanged as given.
        return value;
    }
}
