package com.adyen.threeds2.internal.jose.jwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RsaKeyTest {

    @Test
    public void keyReadsBackItsPublicJsonAndMakesACryptoContext() throws Exception {
        RsaJsonWebKey key = new RsaJsonWebKey("kid-1");

        // The JSON keys are hidden strings: writing and reading decode the same names.
        JSONObject publicJson = key.toPublicJson();
        // Exactly three members; any private component added to the public JSON would raise the
        // count.
        assertEquals(3, publicJson.length());
        RsaJsonWebKey readBack = new RsaJsonWebKey(publicJson);
        assertEquals(key.getPublicKey(), readBack.getPublicKey());
        assertNull(readBack.getPrivateKey());

        // Only the key holding its private part is asked for a crypto context.
        assertNotNull(key.generateCryptoContext());

        // A key read from public JSON has no private key, so destroy marks it destroyed.
        readBack.destroy();
        assertTrue(readBack.isDestroyed());
        key.destroy();
        // destroy drops the public key even though isDestroyed stays false below.
        assertNull(key.getRsaPublicKey());
        // The platform's RSA private key refuses destroy(), so the key keeps it.
        assertFalse(key.isDestroyed());
    }
}
