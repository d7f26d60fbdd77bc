// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.cipher;

/**
 * State of a string decoder that reads pairs.
 */
public class CharPairState {
    /**
     * All fields start at zero values and are updated in place for each pair.
     */
    public int position;
    public char first;
    public char second;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
}
