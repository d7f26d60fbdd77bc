// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.common;

/**
 * Cursor of a string decoder.
 */
public class IndexHolder {
    /**
     * Public and mutable so a decoder can advance it in place; starts at 0.
     */
    public int index;
}
