package com.adyen.threeds2.internal.jose.jwa.signing;

/**
 * ES512: ECDSA using P-521 and SHA-512.
 */
final class Es512SigningAlgorithm extends EcdsaSigningAlgorithm {

    Es512SigningAlgorithm() {
        // 66 bytes, because 521 bits round up to 65.125, and so 66 whole bytes.
        super("ES512", "SHA512withECDSA", 66);
    }
}
