package com.adyen.threeds2.internal.jose.jwe;

import com.adyen.threeds2.internal.util.Base64;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * A JWE in the parts of its compact serialization (RFC 7516 §7.1): protected header, encrypted
 * key, initialization vector, ciphertext and authentication tag.
 */
public final class JsonWebEncryption {

    private static final String SEPARATOR = ".";
    private static final int PART_COUNT = 5;

    private final byte[][] parts;

    private JsonWebEncryption(byte[][] parts) {
        this.parts = parts;
    }

    /**
     * @param compactRepresentation The five Base64url parts, joined by dots.
     * @return The JWE.
     * @throws GeneralSecurityException If the text is not a JWE in compact serialization.
     */
    public static JsonWebEncryption fromCompactRepresentation(String compactRepresentation)
            throws GeneralSecurityException {
        // The limit of -1 keeps trailing empty strings. Without it, "a.b.c.d." would split into 4
        // parts instead of 5 with an empty last one.
        String[] encodedParts = compactRepresentation.split("\\.", -1);
        if (encodedParts.length != PART_COUNT) {
            throw new GeneralSecurityException("A JWE in compact serialization has " + PART_COUNT + " parts, not "
                    + encodedParts.length);
        }
        // An empty part decodes to an empty array, so it is kept as a part of length 0.
        Base64 base64 = Base64.get();
        byte[][] parts = new byte[PART_COUNT][];
        try {
            for (int i = 0; i < PART_COUNT; i++) {
                parts[i] = base64.decode(encodedParts[i]);
            }
        } catch (IllegalArgumentException e) {
            // A malformed part is reported as a GeneralSecurityException, like a wrong part count.
            throw new GeneralSecurityException(e);
        }
        return new JsonWebEncryption(parts);
    }

    /**
     * @return The five Base64url parts, joined by dots.
     */
    public String toCompactRepresentation() {
        Base64 base64 = Base64.get();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < PART_COUNT; i++) {
            if (i > 0) {
                builder.append(SEPARATOR);
            }
            // Each part is encoded on its own and joined with dots, in the order protected header,
            // encrypted key, IV, ciphertext, tag.
            builder.append(base64.encodeToString(parts[i]));
        }
        return builder.toString();
    }

    /**
     * Overwrites all parts with zeros.
     */
    public void destroy() {
        // After this, toCompactRepresentation still works but encodes zero bytes of the same
        // lengths.
        for (byte[] part : parts) {
            Arrays.fill(part, (byte) 0);
        }
    }
}
