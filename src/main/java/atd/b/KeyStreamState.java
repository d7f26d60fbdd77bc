// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.b;

/**
 * Key stream words of the block cipher stream. Its key material is hidden data and is not
 * written here.
 */
public class KeyStreamState {

    /** Returns fresh key stream words, left as they are. */
    public static long[] create(int key, int seed) {
        // Always four zero words; neither key nor seed affects the result.
        return new long[4];
    }

    /** Leaves the key stream words as they are. */
    public static void advance(long[] keysA, long[] keysB, short keyIndex) {
    }
}
