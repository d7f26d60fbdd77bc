package com.adyen.threeds2.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.adyen.threeds2.internal.persistence.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkIdentifierTest {

    @Test
    public void appIdAndReferenceNumberStopAtTheirEmptyKeyData() {
        SdkIdentifier identifier = new SdkIdentifier(RuntimeEnvironment.getApplication(), PreferencesManager.newInstance());
        // The preferences key of the app id decodes from an empty key string.
        assertEquals("decryptText", assertThrows(ArrayIndexOutOfBoundsException.class,
                identifier::getSdkAppId).getStackTrace()[0].getMethodName());
        // refreshSdkAppId stops in decryptText just as getSdkAppId does. Checking the top frame of
        // each failure pins where it starts, so an index error elsewhere would fail the test.
        assertEquals("decryptText", assertThrows(ArrayIndexOutOfBoundsException.class,
                identifier::refreshSdkAppId).getStackTrace()[0].getMethodName());
        // The asset name of the reference number decodes from empty key bytes.
        assertEquals("getSdkReferenceNumber", assertThrows(ArrayIndexOutOfBoundsException.class,
                identifier::getSdkReferenceNumber).getStackTrace()[0].getMethodName());
    }
}
