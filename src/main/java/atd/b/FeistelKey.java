// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.b;

/**
 * Key of the Feistel block cipher: subkeys and S-boxes. Its tables are hidden data and are not
 * written here.
 */
public class FeistelKey {
    /**
     * Static and starts null; dereferencing it before assignment throws NullPointerException.
     */
    public static FeistelKey defaultKey;

    /**
     * The constructor sets neither array, so both stay null.
     */
    public int[] subkeys;
    public int[][] sBoxes;

    /** Leaves the subkeys and S-boxes as they are. */
    public FeistelKey(int[] key, int rounds, boolean flag, boolean twoCircles) {
    }
}
