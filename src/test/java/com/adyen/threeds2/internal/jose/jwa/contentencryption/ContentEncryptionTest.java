/*
 * Checks the A128CBC-HS256 content encryption algorithm and ContentEncryptionResult. Lookup,
 * encryption, decryption and IV creation all fail at names the algorithm decodes at run time. The
 * result object copies its arrays in and out and zero-fills them on destroy.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentEncryptionTest {

    @Test
    public void a128CbcHs256StopsAtItsHiddenNames() {
        ContentEncryptionAlgorithm algorithm = ContentEncryptionAlgorithms.A128CBC_HS256;
        // A 32-byte key is the size A128CBC-HS256 takes: 16 bytes for the HMAC half and 16 for the
        // AES half.
        ContentEncryptionKey key = new ContentEncryptionKey(new byte[32], algorithm);

        // The enc name, key algorithm and AAD charset are decoded from "".
        assertThrows(StringIndexOutOfBoundsException.class, () -> ContentEncryptionAlgorithms.forName("A128CBC-HS256"));
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> algorithm.encrypt(key, new byte[16], new byte[1], new byte[1]));
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> algorithm.decrypt(key, new byte[16], new byte[16], new byte[1], new byte[16]));
        // The class name of the IV's random source is decoded from an empty table.
        assertThrows(ClassNotFoundException.class, algorithm::createInitializationVector);
    }

    @Test
    public void resultKeepsCopiesUntilDestroyed() {
        byte[] iv = {1, 2};
        // The constructor copies its arrays and each getter returns a copy. Changing iv or a
        // returned array afterwards leaves the stored values as they were.
        ContentEncryptionResult result = new ContentEncryptionResult(iv, new byte[] {3}, new byte[] {4});
        iv[0] = 9;
        result.getEncryptedPayload()[0] = 9;
        assertArrayEquals(new byte[] {1, 2}, result.getInitializationVector());
        assertArrayEquals(new byte[] {3}, result.getEncryptedPayload());

        // destroy zero-fills the stored arrays in place without changing their lengths, so the
        // getters then return all-zero arrays of the original sizes (2, 1 and 1).
        result.destroy();
        assertArrayEquals(new byte[2], result.getInitializationVector());
        assertArrayEquals(new byte[1], result.getEncryptedPayload());
        assertArrayEquals(new byte[1], result.getAuthenticationTag());
    }
}
