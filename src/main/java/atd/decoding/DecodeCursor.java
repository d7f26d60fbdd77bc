// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.decoding;

/**
 * Cursor of a string decoder.
 */
public class DecodeCursor {
    /**
     * Both fields start at 0 and are updated in place by a decoder.
     */
    public int index;
    public int position;
}
