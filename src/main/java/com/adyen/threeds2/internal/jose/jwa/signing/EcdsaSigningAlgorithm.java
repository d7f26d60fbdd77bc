/*
 * Converts between the DER-encoded ECDSA signatures of the JCA Signature class and the
 * fixed-length R-then-S form of JWS. sign gets a DER sequence from Signature and repacks its two
 * integers into a buffer of twice the coordinate size. verify splits such a buffer into R and S,
 * encodes them again as a DER sequence and lets Signature check it. Subclasses fix the name, the
 * JCA algorithm and the coordinate size through the constructor.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import com.adyen.threeds2.internal.jose.util.BigEndianBigInt;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/**
 * ECDSA for JWS (RFC 7518 §3.4). The JWS signature is R and S as fixed-length big-endian values,
 * one after the other, where {@link Signature} gives and takes a DER sequence of the two.
 */
abstract class EcdsaSigningAlgorithm extends SigningAlgorithm {

    private final String name;
    private final String signatureAlgorithm;
    private final int coordinateByteSize;

    /**
     * @param name               The JWS algorithm name.
     * @param signatureAlgorithm The JCA signature algorithm.
     * @param coordinateByteSize The byte size of R and of S in the JWS signature.
     */
    EcdsaSigningAlgorithm(String name, String signatureAlgorithm, int coordinateByteSize) {
        this.name = name;
        this.signatureAlgorithm = signatureAlgorithm;
        this.coordinateByteSize = coordinateByteSize;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final byte[] sign(byte[] data, PrivateKey privateKey) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(signatureAlgorithm);
        signature.initSign(privateKey);
        signature.update(data);
        ASN1Sequence sequence = ASN1Sequence.getInstance(signature.sign());
        // The new array starts zeroed, so an integer shorter than the coordinate size keeps
        // leading zero bytes after putValue right-aligns it.
        byte[] result = new byte[coordinateByteSize * 2];
        // Element 0 of the sequence is R, which goes first, and element 1 is S, placed right after
        // it.
        putValue(ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue(), result, 0);
        putValue(ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue(), result, coordinateByteSize);
        return result;
    }

    @Override
    public final boolean verify(byte[] signatureBytes, byte[] data, PublicKey publicKey) throws GeneralSecurityException {
        // A signature of the wrong length is treated as a failed check rather than raising an
        // exception.
        if (signatureBytes.length != coordinateByteSize * 2) {
            return false;
        }
        BigInteger r = BigEndianBigInt.fromMagnitude(Arrays.copyOfRange(signatureBytes, 0, coordinateByteSize));
        BigInteger s = BigEndianBigInt.fromMagnitude(Arrays.copyOfRange(signatureBytes, coordinateByteSize,
                signatureBytes.length));
        byte[] der;
        try {
            der = new DERSequence(new ASN1Encodable[] { new ASN1Integer(r), new ASN1Integer(s) }).getEncoded();
        } catch (IOException e) {
            // An encoding failure is wrapped as a SignatureException, so callers only have to
            // handle GeneralSecurityException.
            throw new SignatureException(e);
        }
        Signature signature = Signature.getInstance(signatureAlgorithm);
        signature.initVerify(publicKey);
        signature.update(data);
        return signature.verify(der);
    }

    private void putValue(BigInteger value, byte[] target, int offset) {
        byte[] magnitude = BigEndianBigInt.getMagnitude(value);
        // This right-aligns the magnitude within its slot. For example, with a coordinate size of
        // 32 and a 31-byte magnitude, the copy starts at offset plus 1 and leaves one zero byte
        // before it.
        System.arraycopy(magnitude, 0, target, offset + coordinateByteSize - magnitude.length, magnitude.length);
    }
}
