package com.adyen.threeds2.internal.jose.util;

import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

import javax.crypto.KeyAgreement;

/**
 * Elliptic curve keys and ECDH key agreement. Failures of the platform crypto are rethrown as
 * CRYPTO_FAILURE runtime exceptions.
 */
public final class ECUtil {

    private static final String KEY_ALGORITHM = "EC";
    private static final String KEY_AGREEMENT_ALGORITHM = "ECDH";

    private ECUtil() {
        // Throws so that not even reflection can make an instance.
        throw new NoConstructorException();
    }

    /**
     * @param curve The curve of the key pair.
     * @return A new key pair on the curve.
     */
    public static KeyPair initKeyPair(Curve curve) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
            // The curve is chosen by its standard name. An unknown name fails here and is rethrown
            // as CRYPTO_FAILURE.
            generator.initialize(new ECGenParameterSpec(curve.getStandardName()));
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }

    /**
     * @param curve The curve of the key.
     * @param x     The x coordinate of the public point.
     * @param y     The y coordinate of the public point.
     * @return The public key.
     */
    public static ECPublicKey createPublicKey(Curve curve, BigInteger x, BigInteger y) {
        try {
            // The point and the curve parameters go into the spec. Any GeneralSecurityException
            // from the key factory is rethrown as CRYPTO_FAILURE.
            ECPublicKeySpec spec = new ECPublicKeySpec(new ECPoint(x, y), getParameterSpec(curve));
            return (ECPublicKey) KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(spec);
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }

    /**
     * @param curve The curve of the key.
     * @param d     The private scalar.
     * @return The private key.
     */
    public static ECPrivateKey createPrivateKey(Curve curve, BigInteger d) {
        try {
            ECPrivateKeySpec spec = new ECPrivateKeySpec(d, getParameterSpec(curve));
            return (ECPrivateKey) KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(spec);
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }

    /**
     * @param publicKey  The public key of the other party.
     * @param privateKey The own private key.
     * @return The ECDH shared secret.
     */
    public static byte[] generateSharedSecret(ECPublicKey publicKey, ECPrivateKey privateKey) {
        try {
            KeyAgreement keyAgreement = KeyAgreement.getInstance(KEY_AGREEMENT_ALGORITHM);
            // The own private key starts the agreement. The other party's public key then goes
            // into the one and only phase.
            keyAgreement.init(privateKey);
            // lastPhase is true because two-party ECDH has a single phase. generateSecret can only
            // be called after it.
            keyAgreement.doPhase(publicKey, true);
            return keyAgreement.generateSecret();
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }

    // The domain parameters are taken from a generated key pair, because AlgorithmParameters for
    // EC only exists from API 26 on.
    private static ECParameterSpec getParameterSpec(Curve curve) {
        // Every call generates a whole key pair just to read the parameters, so each key built
        // here costs one key generation.
        return ((ECPublicKey) initKeyPair(curve).getPublic()).getParams();
    }
}
