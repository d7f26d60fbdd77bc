// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.decoder;

/**
 * Cursor of a string decoder.
 */
public class DecodeIndex {
    /**
     * Public and mutable so a decoder can advance it in place; starts at 0.
     */
    public int index;
}
