/*
 * Covers X509Util's class loading and BigEndianBigInt's conversion between BigInteger and unsigned
 * big-endian magnitude bytes.
 */
package com.adyen.threeds2.internal.jose.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificatesAndNumbersTest {

    /**
     * LinkageError covers both ExceptionInInitializerError on the first use of X509Util and
     * NoClassDefFoundError on later uses, so the assertion holds whichever test loads the class
     * first.
     */
    @Test
    public void x509UtilCannotInitializeWithoutItsHiddenCertificateType() {
        // The static initializer decodes the CertificateFactory type from an empty table.
        assertThrows(LinkageError.class, () -> X509Util.generateCertificates(Collections.singletonList("MIIB")));
    }

    @Test
    public void magnitudesAreUnsignedAndNegativeNumbersAreRefused() {
        // The byte 0xff reads as 255, not -1, because the bytes are taken as a magnitude with no
        // sign bit.
        assertEquals(BigInteger.valueOf(255), BigEndianBigInt.fromMagnitude(new byte[] {(byte) 0xff}));
        // The reverse gives the single byte, without the leading zero byte that
        // BigInteger.toByteArray adds to keep 255 positive.
        assertArrayEquals(new byte[] {(byte) 0xff}, BigEndianBigInt.getMagnitude(BigInteger.valueOf(255)));
        // A negative number has no magnitude form and is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> BigEndianBigInt.getMagnitude(BigInteger.valueOf(-1)));
    }
}
