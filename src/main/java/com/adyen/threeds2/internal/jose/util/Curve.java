package com.adyen.threeds2.internal.jose.util;

/**
 * The elliptic curves supported for EC JSON Web Keys.
 */
public enum Curve {

    /**
     * NIST P-256 (secp256r1).
     */
    P256("P-256", "secp256r1");

    private final String apiName;
    private final String standardName;

    /**
     * apiName is the JWK "crv" value, and standardName is the name given to ECGenParameterSpec.
     */
    Curve(String apiName, String standardName) {
        this.apiName = apiName;
        this.standardName = standardName;
    }

    /**
     * @return The name of the curve in a JWK ({@code crv}).
     */
    public String getApiName() {
        return apiName;
    }

    /**
     * @return The standard name of the curve, as JCA knows it.
     */
    String getStandardName() {
        // Package-private so that only the helpers in this package, such as ECUtil, read it.
        return standardName;
    }

    /**
     * @param apiName The name of the curve in a JWK ({@code crv}).
     * @return The curve of that name.
     * @throws IllegalArgumentException If no supported curve has that name.
     */
    public static Curve of(String apiName) {
        for (Curve curve : values()) {
            // The match is exact and case-sensitive. A null name matches nothing and throws
            // IllegalArgumentException.
            if (curve.apiName.equals(apiName)) {
                return curve;
            }
        }
        throw new IllegalArgumentException("Unsupported curve: " + apiName);
    }
}
