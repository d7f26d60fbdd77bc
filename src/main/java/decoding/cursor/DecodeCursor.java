// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package decoding.cursor;

/**
 * State of a string decoder.
 */
public class DecodeCursor {
    public int position;
    public int count;
    public char current;
    public char previous;
}
