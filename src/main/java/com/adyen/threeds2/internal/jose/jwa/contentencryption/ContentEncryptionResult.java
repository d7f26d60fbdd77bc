/*
 * Holds the initialization vector, encrypted payload and authentication tag from one content
 * encryption, keeping private copies so that the caller's arrays and this object stay independent.
 * The constructor copies each argument in, each getter hands out a new copy, and destroy zeroes
 * the stored arrays in place. Every method also updates two static ints shared by all instances,
 * each set to an earlier value plus a constant, reduced modulo 128.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import java.util.Arrays;

public final class ContentEncryptionResult {
    /**
     * Both counters are static, so every instance reads and writes the same pair; stateValue
     * starts at 1 and pendingValue at 0.
     */
    private static int stateValue = 1;
    private static int pendingValue;
    /**
     * Null when the constructor received null; destroy skips null fields.
     */
    private final byte[] initializationVector;
    private final byte[] encryptedPayload;
    private final byte[] authenticationTag;

    /**
     * Package-private; each non-null argument is copied at full length with Arrays.copyOf, so a
     * 12-byte IV becomes a separate 12-byte array, while null stays null.
     */
    ContentEncryptionResult(byte[] initializationVector, byte[] encryptedPayload, byte[] authenticationTag) {
        this.initializationVector = initializationVector != null ? Arrays.copyOf(initializationVector, initializationVector.length) : null;
        this.encryptedPayload = encryptedPayload != null ? Arrays.copyOf(encryptedPayload, encryptedPayload.length) : null;
        this.authenticationTag = authenticationTag != null ? Arrays.copyOf(authenticationTag, authenticationTag.length) : null;
    }

    /**
     * Zeroes the IV, then the payload, then the tag, each only if non-null; a null IV does not
     * stop the other two being cleared. The getters copy these same arrays, so after destroy they
     * return zero bytes of the original lengths.
     */
    public final void destroy() {
        int state = stateValue;
        int i1 = state & 0x5b;
        int i2 = 1;
        int i3 = i1 - ~(state ^ 0x5b | i1) - 1;
        int i4 = i3 % 128;
        pendingValue = i4;
        clearIv:
        {
            if ((i3 % 2 != 0 ? 0 : 1) != 1) {
                byte[] initializationVector = this.initializationVector;
                int i6 = 74 / 0;
                int i5 = initializationVector != null ? 13 : 28;
                if (i5 == 28) {
                    break clearIv;
                }
            } else if ((this.initializationVector != null ? 88 : 31) == 31) {
                break clearIv;
            }
            int i5 = ((i4 | 0x1b) << 1) - (i4 ^ 0x1b);
            stateValue = i5 % 128;
            Arrays.fill(this.initializationVector, (byte) 0);
            int pending = pendingValue;
            int i7 = pending & 0x53;
            int i8 = (pending | 0x53) & ~i7;
            int i9 = i7 << 1;
            int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
            stateValue = i10 % 128;
        }
        // Read into a local once so that the null check and the fill act on the same array.
        byte[] encryptedPayload = this.encryptedPayload;
        if (encryptedPayload != null) {
            int i5 = stateValue;
            int i6 = ((i5 | 0x3f) << 1) - (~i5 & 0x3f | i5 & ~0x3f);
            pendingValue = i6 % 128;
            Arrays.fill(encryptedPayload, (byte) 0);
            int i8 = stateValue;
            int i9 = i8 ^ 0x6d;
            int i10 = ((i8 & 0x6d | i9) << 1) - ~-i9 - 1;
            pendingValue = i10 % 128;
        }
        byte[] authenticationTag = this.authenticationTag;
        if (authenticationTag != null) {
            int i5 = stateValue;
            int i6 = ((i5 ^ 0x4d | i5 & 0x4d) << 1) - ~-(~i5 & 0x4d | i5 & ~0x4d) - 1;
            pendingValue = i6 % 128;
            Arrays.fill(authenticationTag, (byte) 0);
            int i8 = stateValue;
            int i9 = i8 | 0x61;
            int i10 = (i9 << 1) - ~-(~(i8 & 0x61) & i9) - 1;
            pendingValue = i10 % 128;
        }

        int i5 = pendingValue + 67;
        stateValue = i5 % 128;
        if ((i5 % 2 == 0 ? 0 : i2) != 0) {
            return;
        }
        int i6 = 85 / 0;
    }

    public final byte[] getInitializationVector() {
        int i = pendingValue;
        // Equals i + 73 because a + b = (a ^ b) + 2(a & b); with i = 10, (10 & 73) << 1 = 16 and
        // 10 ^ 73 = 67, giving 83.
        int i2 = ((i & 73) << 1) + (i ^ 73);
        stateValue = i2 % 128;
        byte[] bArr = this.initializationVector;
        // A new array on each call, so the caller may modify it without touching the stored IV.
        byte[] byteArray = Arrays.copyOf(bArr, bArr.length);
        int i4 = pendingValue;
        int i5 = (i4 ^ 51) + ((i4 & 51) << 1);
        stateValue = i5 % 128;
        return byteArray;
    }

    public final byte[] getEncryptedPayload() {
        int i = stateValue;
        int i1 = i ^ 0x21;
        int i2 = ((i & 0x21 | i1) << 1) - i1;
        pendingValue = i2 % 128;
        int i3 = i2 % 2;
        if (i3 != 0) {
            byte[] bArr = this.encryptedPayload;
            Arrays.copyOf(bArr, bArr.length);
            throw null;
        }
        byte[] bArr2 = this.encryptedPayload;
        byte[] byteArray = Arrays.copyOf(bArr2, bArr2.length);
        int pending = pendingValue;
        int i4 = (pending ^ 0x17) + ((pending & 0x17) << 1);
        stateValue = i4 % 128;
        return byteArray;
    }

    public final byte[] getAuthenticationTag() {
        int i = pendingValue;
        int i1 = i & 5;
        // i2 is i ^ 5 and shifted is twice i & 5, and (x & y) + (x | y) = x + y, so i3 is i + 5; a
        // pendingValue of 0 gives a stateValue of 5.
        int i2 = (i | 5) & ~i1;
        int shifted = i1 << 1;
        int i3 = (i2 & shifted) + (i2 | shifted);
        stateValue = i3 % 128;
        byte[] bArr;
        byte[] byteArray;
        if (i3 % 2 == 0) {
            bArr = this.authenticationTag;
            byteArray = Arrays.copyOf(bArr, bArr.length);
            int trap = 77 / 0;
        } else {
            bArr = this.authenticationTag;
            byteArray = Arrays.copyOf(bArr, bArr.length);
        }
        int i4 = stateValue;
        // The same sum identity applies, so pendingValue becomes (stateValue + 75) % 128.
        int i5 = ((i4 | 0x4b) << 1) - (i4 ^ 0x4b);
        pendingValue = i5 % 128;
        return byteArray;
    }
}
