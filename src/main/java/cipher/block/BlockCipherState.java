// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package cipher.block;

/**
 * State of a block string decoder.
 */
public class BlockCipherState {
    public int index;
    public int left;
    public int right;

    /** Leaves the key words as they are. */
    public static void reverseKey(int[] keys) {
    }

    /** Returns the given word as it is. */
    public static int roundFunction(int value) {
        // Identity on the word: every int, including negatives, comes back unchanged.
        return value;
    }
}
