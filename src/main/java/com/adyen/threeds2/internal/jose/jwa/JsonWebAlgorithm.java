package com.adyen.threeds2.internal.jose.jwa;

/**
 * An algorithm of the JSON Web Algorithms specification (RFC 7518), known by its name in JOSE
 * headers.
 */
public abstract class JsonWebAlgorithm {

    /**
     * @return The name of the algorithm, as it appears in a JOSE header.
     */
    public abstract String getName();
}
