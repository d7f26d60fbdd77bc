package com.adyen.threeds2.internal.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Base64url encoding without padding (RFC 4648 §5), as JOSE uses it for key fields and for the
 * parts of the JWE compact serialization.
 */
public final class Base64 {

    /**
     * NO_PADDING drops the '=' signs, so 2 bytes (16 bits) encode to 3 characters rather than 4.
     * NO_WRAP keeps the output on one line.
     */
    private static final int FLAGS = android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING
            | android.util.Base64.NO_WRAP;

    /**
     * Shared, since an instance holds nothing but its charset.
     */
    private static final Base64 INSTANCE = new Base64(StandardCharsets.US_ASCII);

    private final Charset charset;

    private Base64(Charset charset) {
        this.charset = charset;
    }

    /**
     * @return An instance whose encoded bytes are in US-ASCII.
     */
    public static Base64 get() {
        return INSTANCE;
    }

    /**
     * @param charset The charset of the bytes that {@link #encode(byte[])} returns.
     * @return An instance that encodes to bytes in the given charset.
     */
    public static Base64 get(Charset charset) {
        // Each call makes a new instance; only the US-ASCII one is shared.
        return new Base64(charset);
    }

    /**
     * @param encoded Base64url text, with or without padding.
     * @return The decoded bytes.
     * @throws IllegalArgumentException If the text is not valid Base64url.
     */
    public byte[] decode(String encoded) {
        return android.util.Base64.decode(encoded, FLAGS);
    }

    /**
     * @param data The bytes to encode.
     * @return The Base64url text of the bytes.
     */
    public String encodeToString(byte[] data) {
        return android.util.Base64.encodeToString(data, FLAGS);
    }

    /**
     * @param data The bytes to encode.
     * @return The Base64url text of the bytes, in this instance's charset.
     */
    public byte[] encode(byte[] data) {
        // Base64url text is all ASCII, so any ASCII-compatible charset gives one byte per
        // character.
        return encodeToString(data).getBytes(charset);
    }
}
