/*
 * Tests signing algorithms looked up by JOSE name in a given algorithm set. ES256 and ES512 are
 * found, and they sign and verify with freshly generated EC keys. PS256 can be neither looked up
 * nor used to sign. assertSignsAndVerifies holds the shared sign-then-verify checks.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.util.AdyenProvider;
import com.adyen.threeds2.internal.jose.util.RsaUtil;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECGenParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    @Test
    public void ecdsaAlgorithmsFoundByNameSignAndVerify() throws Exception {
        // Each name is looked up in the set passed: ES256 in acsSigningAlgorithms and ES512 in
        // adyenSigningAlgorithms. The expected sizes are two 32-byte values for P-256 (64) and two
        // 66-byte values for P-521 (132), so signatures come out in fixed-length r||s form, not
        // DER.
        assertSignsAndVerifies(SigningAlgorithms.forName("ES256", SigningAlgorithms.acsSigningAlgorithms),
                "secp256r1", 64);
        assertSignsAndVerifies(SigningAlgorithms.forName("ES512", SigningAlgorithms.adyenSigningAlgorithms),
                "secp521r1", 132);
    }

    @Test
    public void ps256StopsAtItsHiddenNames() {
        // The PS256 name and its JCA name decode from an all-zero key table to other strings.
        RuntimeException notFound = assertThrows(RuntimeException.class,
                () -> SigningAlgorithms.forName("PS256", SigningAlgorithms.acsSigningAlgorithms));
        // A failed lookup surfaces as the CRYPTO_FAILURE runtime error, matched by message rather
        // than by exception type.
        assertEquals(SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException().getMessage(), notFound.getMessage());
        // Signing asks the JCA for the decoded algorithm name, which no provider offers, so
        // NoSuchAlgorithmException reaches the caller as is.
        assertThrows(NoSuchAlgorithmException.class,
                () -> SigningAlgorithms.PS256.sign(new byte[] {1}, RsaUtil.initKeyPair().getPrivate()));
        // The provider that PS256 asks is built after its label, so it carries one.
        assertNotNull(AdyenProvider.INSTANCE.getInfo());
    }

    private static void assertSignsAndVerifies(SigningAlgorithm algorithm, String curve, int signatureSize)
            throws Exception {
        // Keys come from the platform EC generator on the named curve, not from the code under
        // test.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec(curve));
        KeyPair keyPair = generator.generateKeyPair();
        byte[] data = {1, 2, 3};

        byte[] signature = algorithm.sign(data, keyPair.getPrivate());
        assertEquals(signatureSize, signature.length);
        // Verification succeeds with the matching public key. Changing one byte of the data makes
        // it fail, so verify checks the content and not just the format.
        assertTrue(algorithm.verify(signature, data, keyPair.getPublic()));
        assertFalse(algorithm.verify(signature, new byte[] {1, 2, 4}, keyPair.getPublic()));
    }
}
