// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.decoding;

/**
 * State of a string decoder.
 */
public class DecoderState {
    /**
     * Both fields start at 0 and are updated in place by a decoder.
     */
    public int length;
    public int index;
}
