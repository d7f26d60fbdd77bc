package com.adyen.threeds2.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.adyen.threeds2.internal.jose.jwk.ECJsonWebKey;
import com.adyen.threeds2.internal.jose.util.Curve;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoContextRegistryTest {

    @Test
    public void encryptStopsAtTheHiddenCharsetAndDestroyContextsRuns() {
        CryptoContextRegistry registry = new CryptoContextRegistry();

        // dispatch routes encrypt to encryptInternal, which first takes the JSON as bytes in
        // Charsets.UTF_8; its hidden name decodes to no charset, so that class cannot initialize.
        LinkageError error = assertThrows(LinkageError.class,
                () -> registry.encrypt(new ECJsonWebKey("kid", Curve.P256), new JSONObject()));
        // The top frame being encryptInternal shows the failure starts in its first step, not in
        // the dispatch.
        assertEquals("encryptInternal", error.getStackTrace()[0].getMethodName());

        // This must still complete after the failed encrypt; the test fails if it throws.
        registry.destroyContexts();
    }
}
