// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package decoding.cursor;

/**
 * Cursor of a string decoder that reads pairs.
 */
public class PairCursor {
    /**
     * Public and mutable so a caller can advance it in place. It starts at 0.
     */
    public int index;
}
