/*
 * Checks that a compact JWE string parses and prints back unchanged, and that text with the wrong
 * number of parts or a character outside Base64url is refused with GeneralSecurityException.
 */
package com.adyen.threeds2.internal.jose.jwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonWebEncryptionTest {

    @Test
    public void compactFormRoundTripsAndMalformedTextIsRefused() throws Exception {
        // Five dot-separated Base64url parts with an empty second part (no encrypted key); the
        // empty part must survive the round trip.
        String compact = "eyJhbGciOiJkaXIifQ..AQID.BAU.Bgc";
        assertEquals(compact, JsonWebEncryption.fromCompactRepresentation(compact).toCompactRepresentation());

        // Three parts instead of five are refused at parse time.
        assertThrows(GeneralSecurityException.class, () -> JsonWebEncryption.fromCompactRepresentation("a.b.c"));
        // Five parts are refused too when one holds '$', which is outside the Base64url alphabet.
        assertThrows(GeneralSecurityException.class, () -> JsonWebEncryption.fromCompactRepresentation("a.b.c.d.e$"));
    }
}
