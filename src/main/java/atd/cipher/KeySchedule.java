// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.cipher;

/**
 * Key schedule of an encrypted resource stream.
 */
public class KeySchedule {

    /** Returns a schedule that holds nothing from the seed. */
    public static KeySchedule forSeed(int seed) {
        // A new instance per call; equal seeds still give distinct objects.
        return new KeySchedule();
    }
}
