// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.decoder;

/**
 * State of a string decoder.
 */
public class DecoderState {
    /**
     * Fields start at zero values and are updated in place by a decoder.
     */
    public int index;
    public int position;
    public char current;
    public char previous;
}
