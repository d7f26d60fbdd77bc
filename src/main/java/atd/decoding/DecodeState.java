// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.decoding;

/**
 * State of a string decoder.
 */
public class DecodeState {
    /**
     * Fields start at zero values and are updated in place by a decoder.
     */
    public int key;
    public int index;
    public int position;
    public int count;
    public char current;
    public char previous;
}
