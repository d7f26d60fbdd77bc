// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.decoding;

/**
 * Cursor of a string decoder that reads pairs.
 */
public class PairDecoderState {
    /**
     * Public and mutable so a decoder can advance it in place; starts at 0.
     */
    public int index;
}
