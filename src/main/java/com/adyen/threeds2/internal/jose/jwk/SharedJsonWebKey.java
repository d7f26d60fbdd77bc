package com.adyen.threeds2.internal.jose.jwk;

import java.util.Arrays;

/**
 * A JSON Web Key of a shared symmetric key (key type {@code oct}).
 */
public final class SharedJsonWebKey extends JsonWebKey {

    private final byte[] key;

    /**
     * @param id  The key id; may be null.
     * @param key The key bytes. They are kept, not copied, and {@link #destroy()} overwrites them.
     */
    public SharedJsonWebKey(String id, byte[] key) {
        super(id);
        this.key = key;
    }

    /**
     * @return A copy of the key bytes.
     */
    public byte[] getEncoded() {
        // A copy, so a caller cannot change the kept key, and destroy does not clear arrays
        // already handed out.
        return key.clone();
    }

    @Override
    public void destroy() {
        super.destroy();
        // After this, getEncoded returns zeros of the same length.
        Arrays.fill(key, (byte) 0);
    }
}
