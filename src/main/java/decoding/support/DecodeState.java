// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package decoding.support;

/**
 * State of a string decoder.
 */
public class DecodeState {
    public int position;
    public int count;
    public char current;
    public char previous;
}
