// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.util;

/**
 * Cursor of a string decoder that reads pairs.
 */
public class Cursor {
    /**
     * Public and mutable so a decoder can advance it in place; starts at 0.
     */
    public int position;
}
