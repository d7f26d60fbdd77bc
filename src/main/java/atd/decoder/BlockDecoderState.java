// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.decoder;

/**
 * State of a block string decoder.
 */
public class BlockDecoderState {
    public int index;
    public int left;
    public int right;

    /** Leaves the key words as they are. */
    public static void permuteKeys(int[] keys) {
    }

    /** Returns the given word as it is. */
    public static int roundFunction(int value) {
        // Identity on the word: every int, including negatives, comes back unchanged.
        return value;
    }
}
