package com.adyen.threeds2.internal.jose.jwa.signing;

/**
 * ES256: ECDSA using P-256 and SHA-256.
 */
final class Es256SigningAlgorithm extends EcdsaSigningAlgorithm {

    Es256SigningAlgorithm() {
        // 32 bytes = 256 bits, the size of a P-256 coordinate.
        super("ES256", "SHA256withECDSA", 32);
    }
}
