// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package atd.cipher;

/**
 * Unmasks the key of an encrypted resource stream.
 */
public final class KeyUnmasker {

    /**
     * Private because the class holds only a static method and no instances.
     */
    private KeyUnmasker() {
    }

    /** Leaves the key as it is. */
    public static void unmask(byte[] key, byte seedByte, long seedLong) {
    }
}
