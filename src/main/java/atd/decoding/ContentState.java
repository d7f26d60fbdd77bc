// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.decoding;

/**
 * State of a string decoder.
 */
public class ContentState {
    /**
     * Fields start at zero values and are updated in place by a decoder.
     */
    public int index;
    public int counter;
    public char current;
    public char previous;
}
