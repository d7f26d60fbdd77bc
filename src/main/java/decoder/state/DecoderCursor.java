// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package decoder.state;

/**
 * Cursor of a string decoder.
 */
public class DecoderCursor {
    /**
     * Public and mutable so a caller can advance it in place. It starts at 0.
     */
    public int index;
}
