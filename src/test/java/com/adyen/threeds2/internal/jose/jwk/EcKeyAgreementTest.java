package com.adyen.threeds2.internal.jose.jwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Process;

import com.adyen.threeds2.internal.jose.util.ConcatKdf;
import com.adyen.threeds2.internal.jose.util.Curve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EcKeyAgreementTest.ShadowProcessWithCpuTime.class)
public class EcKeyAgreementTest {

    @Test
    public void keyReadsBackItsPublicJsonAndKeyAgreementStopsInConcatKdf() throws Exception {
        ECJsonWebKey key = new ECJsonWebKey("kid-2", Curve.P256);

        // Reading the public JSON back gives an equal public key and no private key.
        ECJsonWebKey readBack = new ECJsonWebKey(key.toPublicJson());
        assertEquals(key.getPublicKey(), readBack.getPublicKey());
        assertNull(readBack.getPrivateKey());

        // ECDH runs; then ConcatKdf encodes its strings with Charsets.UTF_8, whose hidden name
        // decodes to no charset, so that class cannot initialize.
        LinkageError error = assertThrows(LinkageError.class, key::generateCryptoContext);
        // The top frame pins where the error arose, so a failure earlier in ECDH would not pass.
        assertEquals(ConcatKdf.class.getName(), error.getStackTrace()[0].getClassName());
    }

    /**
     * Robolectric gives 0 for the CPU time of the process, where a running device gives a
     * positive value. ECJsonWebKey's reader takes the length of a decoded JSON key from its sign.
     */
    @Implements(Process.class)
    public static class ShadowProcessWithCpuTime extends ShadowProcess {

        @Implementation
        protected static long getElapsedCpuTime() {
            // 1 is the smallest value that is positive.
            return 1L;
        }
    }
}
