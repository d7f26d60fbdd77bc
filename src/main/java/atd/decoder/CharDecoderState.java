// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.decoder;

/**
 * State of a string decoder.
 */
public class CharDecoderState {
    /**
     * Both fields start at 0 and are updated in place by a decoder.
     */
    public int key;
    public int index;
}
