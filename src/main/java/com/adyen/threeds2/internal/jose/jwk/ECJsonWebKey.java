/*
 * Holds an elliptic-curve key pair as a JSON Web Key: it can generate a fresh pair on a given
 * curve, rebuild one from JSON coordinates with an optional private scalar, and write the public
 * half back to JSON. generateCryptoContext creates an ephemeral pair on the same curve and agrees
 * a secret with this key's public key through ECUtil and ConcatKdf. It packs the resulting header,
 * content encryption key and shared key into a CryptoContext. Member names and constants come from
 * decodeStringValue, which needs the static key table filled in by the static initializer. destroy
 * clears the curve and both keys.
 */
package com.adyen.threeds2.internal.jose.jwk;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.CipherState;

import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BluetoothDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Serial;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.TransitionAnimationScale;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithms;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithms;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.util.BigEndianBigInt;
import com.adyen.threeds2.internal.jose.util.ConcatKdf;
import com.adyen.threeds2.internal.jose.util.Curve;
import com.adyen.threeds2.internal.jose.util.ECUtil;
import com.adyen.threeds2.internal.util.Base64;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal implementation for an elliptic curve JSON Web Key.
 */
public final class ECJsonWebKey extends JsonWebKeyPair {

    /**
     * Curve the key lives on; it is written out as the JSON curve member, reused for the ephemeral
     * pair in generateCryptoContext, and null after destroy.
     */
    private Curve curve;
    /**
     * Null when the source JSON had no private member, or after a successful destroy.
     */
    private ECPrivateKey privateKey;
    private ECPublicKey publicKey;

    /**
     * Constructor.
     *
     * @param id    ID of this JWK
     * @param curve the curve to be used for key generating operations
     */
    public ECJsonWebKey(String id, Curve curve) {
        // The second argument of decodeStringValue is the number of chars kept from its decoded
        // buffer; two input ints give four chars, so any value above four makes the String
        // constructor throw.
        super(id, decodeStringValue(new int[] { -928259913, -14413350 },
                Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 1));

        this.curve = curve;

        // The casts assume ECUtil.initKeyPair returns EC keys for the curve.
        KeyPair keyPair = ECUtil.initKeyPair(curve);
        this.publicKey = (ECPublicKey) keyPair.getPublic();
        this.privateKey = (ECPrivateKey) keyPair.getPrivate();
    }

    /* package */ ECJsonWebKey(JSONObject json) throws JSONException {
        super(json);
        Base64 base64 = Base64.get();
        float minVolume = AudioTrack.getMinVolume();
        // Each coordinate is read as a base64 string and turned into a BigInteger by
        // BigEndianBigInt.fromMagnitude.
        BigInteger x = BigEndianBigInt.fromMagnitude(base64.decode(json.getString(decodeStringValue(
                new int[] { -1386757499, 1684058335 },
                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1))));
        BigInteger y = BigEndianBigInt.fromMagnitude(base64.decode(json.getString(decodeStringValue(
                new int[] { -1367236768, 902040251 },
                Long.signum(android.os.Process.getElapsedCpuTime())))));
        // The private member is read only when present; otherwise d stays null and the key can
        // encrypt toward its owner but cannot take part in deriveSharedKey.
        BigInteger d = json.has(decodeStringValue(new int[] { 930301854, 2098336427 },
                1 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                ? BigEndianBigInt.fromMagnitude(base64.decode(json.getString(decodeStringValue(
                        new int[] { 930301854, 2098336427 },
                        TextUtils.getCapsMode("", 0, 0) + 1))))
                : null;
        // The curve has to be resolved before the keys are built, because createPublicKey and
        // createPrivateKey both take it.
        this.curve = Curve.of(json.getString(decodeStringValue(new int[] { 1817772041, -1691225893 },
                3 - Color.red(0))));
        this.publicKey = ECUtil.createPublicKey(curve, x, y);
        this.privateKey = d == null ? null : ECUtil.createPrivateKey(curve, d);
    }

    @Override
    public PrivateKey getPrivateKey() {
        return getECPrivateKey();
    }

    @Override
    public PublicKey getPublicKey() {
        return getECPublicKey();
    }

    public ECPublicKey getECPublicKey() {
        return publicKey;
    }

    public ECPrivateKey getECPrivateKey() {
        return privateKey;
    }

    @Override
    public JSONObject toPublicJson() {
        // Reads publicKey directly, so this must be called before destroy, which nulls it.
        ECPoint point = publicKey.getW();
        Base64 base64 = Base64.get();
        String x = base64.encodeToString(BigEndianBigInt.getMagnitude(point.getAffineX()));
        String y = base64.encodeToString(BigEndianBigInt.getMagnitude(point.getAffineY()));
        JSONObject publicJson = new JSONObject();
        try {
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            // Writes four members: key type, curve name, x and y; the key-type name uses the same
            // encoded pair that the constructor passes to the superclass.
            publicJson.put(decodeStringValue(new int[] { 974718528, 1968771091 },
                            3 - TextUtils.indexOf("", "", 0, 0)),
                    decodeStringValue(new int[] { -928259913, -14413350 },
                            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 2));
            publicJson.put(decodeStringValue(new int[] { 1817772041, -1691225893 },
                    View.getDefaultSize(0, 0) + 3), curve.getApiName());
            publicJson.put(decodeStringValue(new int[] { -1386757499, 1684058335 },
                    -ExpandableListView.getPackedPositionChild(0L)), x);
            publicJson.put(decodeStringValue(new int[] { -1367236768, 902040251 },
                    Long.signum(SystemClock.elapsedRealtimeNanos())), y);
        } catch (JSONException e) {
            // The checked JSONException is turned into an SDK runtime exception, so callers of
            // toPublicJson need no catch.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        return publicJson;
    }

    @Override
    public CryptoContext generateCryptoContext() throws JSONException {
        // Generate an ephemeral key pair on this key's curve, so that the key agreement can run
        ECJsonWebKey ephemeral = new ECJsonWebKey(getId(), curve);
        JSONObject epkField = new JSONObject();
        // The ephemeral key was built with getId(), so this is this key's own id; a null or empty
        // id leaves the member out.
        String kid = ephemeral.getId();
        if (kid != null && !kid.isEmpty()) {
            epkField.put(decodeStringValue(new int[] { -1887040985, 2131692550 },
                    3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), kid);
        }
        // The header member holds the ephemeral public key as JSON, which the receiver needs to
        // repeat the key agreement.
        epkField.put(decodeStringValue(new int[] { 1486266340, -1897940074 },
                4 - Long.signum(SystemClock.elapsedRealtime())), ephemeral.toPublicJson());
        JWEHeader header = new JWEHeader(
                KeyManagementAlgorithms.ECDH_ES,
                ContentEncryptionAlgorithms.A128CBC_HS256,
                epkField
        );
        // The ephemeral private key meets this key's public key; algorithm and party U info are
        // null and party V info is this key's id.
        byte[] sharedKey = ephemeral.deriveSharedKey(
                null,
                null,
                super.getId(),
                this.getECPublicKey()
        );
        JsonWebKey derivedKey = new SharedJsonWebKey(super.getId(), sharedKey);
        // DIRECT wraps the derived bytes as the content encryption key for A128CBC_HS256.
        ContentEncryptionKey contentEncryptionKey = KeyManagementAlgorithms.DIRECT.createContentEncryptionKey(
                ContentEncryptionAlgorithms.A128CBC_HS256,
                sharedKey);
        CryptoContext context = new CryptoContext(header, contentEncryptionKey, derivedKey);
        derivedKey.destroy();
        return context;
    }

    @Override
    public void destroy() {
        // Clears the superclass state first, then this key's curve and public key.
        super.destroy();
        curve = null;
        publicKey = null;
        if (privateKey != null) {
            try {
                privateKey.destroy();
                // The reference is cleared only when privateKey.destroy() returns; if it throws,
                // the key stays set and isDestroyed keeps returning false.
                privateKey = null;
            } catch (Throwable e) {
                // Destroying the private key is best effort; failures are ignored
            }
        }
    }

    @Override
    public boolean isDestroyed() {
        // True only once all three fields are null.
        return curve == null && publicKey == null && privateKey == null;
    }

    /**
     * Derives key for symmetric cryptographic algorithm with this key pair.
     *
     * @param algorithm     algorithm identifier passed to the key derivation
     * @param apu           party U info passed to the key derivation
     * @param apv           party V info passed to the key derivation
     * @param peerPublicKey public key of the other party
     * @return derived symmetric key bytes
     */
    public byte[] deriveSharedKey(String algorithm,
                                  String apu,
                                  String apv,
                                  ECPublicKey peerPublicKey) {
        // The shared secret comes from this key's private key and the peer's public key, so
        // privateKey must not be null here.
        byte[] secret = ECUtil.generateSharedSecret(peerPublicKey, privateKey);
        // The requested key length is in bits: a 32-byte secret asks for 32 << 3 = 256 bits.
        return ConcatKdf.deriveKeyForSharedSecret(secret, secret.length << 3, algorithm, apu, apv);
    }

    static {
        // stateCounter is still 0 here, so counter is 0 + 93 = 93, which is odd. The throw below is
        // therefore not reached, and stateIndex ends as 93.
        stateIndex = 1;
        // The table must be filled here, before any constructor or toPublicJson call reaches
        // decodeStringValue; decodeString reads keys.length and would fail on a null table.
        initKeyTable();
        ViewConfiguration.getScrollBarSize();
        int counter = ECJsonWebKey.stateCounter + 93;
        stateIndex = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    private static int stateIndex;

    private static int stateCounter;

    private static int keyIndexPrev = 1;
    private static int keyIndexNext;
    /**
     * Holds 18 words: 16 round keys plus the two final keys at subKey[16] and subKey[17].
     */
    private static int[] keyTable;

    private static void initKeyTable() {
        keyTable = new int[] { 1415426403, -962740754, -1785056868, -1729383799, -824806752, -298013953, -758817951, 37173342, 944316480, -539246519, 251480099, -820233548, -212981751, 531460354, -1740511227, -1808351900, 2000388779, 1540601085 };
    }

    /**
     * Passes a one-slot array to decodeString as its output and interns the resulting String.
     */
    private static String decodeStringValue(int[] encoded,
                                            int length) {
        Object[] result = new Object[1];
        decodeString(encoded, length, result);
        return ((String) result[0]).intern();
    }

    private static void decodeString(int[] input,
                                     int length,
                                     Object[] output) {
        CipherState state = new CipherState();
        char[] block = new char[4];
        // Each input int yields two chars, so the buffer holds twice as many chars as there are
        // ints.
        char[] decoded = new char[input.length * 2];
        int[] keys = keyTable;
        // Each word is passed through transformKeyWord into a new array, so keyTable itself is
        // never changed.
        if (keys != null) {
            keyIndexPrev = (keyIndexNext + 35) % 128;
            // Transformed copy of the key table
            int[] transformed = new int[keys.length];
            for (int k = 0; k < transformed.length; k++) {
                transformed[k] = BluetoothDeviceParameter.transformKeyWord(keys[k]);
                keyIndexPrev = (keyIndexNext + 61) % 128;
            }
            keys = transformed;
        }
        int[] subKey = new int[keys.length];
        int[] source = keyTable;
        if (source != null) {
            int[] transformedSource = new int[source.length];
            keyIndexNext = (keyIndexPrev + 53) % 128;
            for (int k = 0; k < transformedSource.length; k++) {
                keyIndexNext = (keyIndexPrev + 53) % 128;
                transformedSource[k] = BluetoothDeviceParameter.transformKeyWord(source[k]);
            }
            source = transformedSource;
        }
        // subKey is a fresh transformed copy on every call, because permuteKeys mutates it during
        // the block loop.
        System.arraycopy(source, 0, subKey, 0, subKey.length);

        // The index is advanced by Serial.Companion.advanceIndex at the end of each block
        for (state.index = 0; state.index < input.length; ) {
            // The two ints of a pair are split into four 16-bit chars and rejoined into 32-bit
            // left and right halves.
            block[0] = (char) (input[state.index] >> 16);
            block[1] = (char) input[state.index];
            block[2] = (char) (input[state.index + 1] >> 16);
            block[3] = (char) input[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            CipherState.permuteKeys(subKey);
            // Each of the 16 rounds XORs left with its round key, feeds it through roundFunction
            // and mixRound, and moves the old right half to the left.
            for (int round = 0; round < 16; round++) {
                state.left ^= subKey[round];
                int mixed = TransitionAnimationScale.Companion.mixRound(state, CipherState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
            }
            // The halves are swapped back after the last round, then right is XORed with
            // subKey[16] and left with subKey[17].
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= subKey[16];
            state.left ^= subKey[17];
            swap = state.left;
            int rightResult = state.right;
            // The unsigned shift keeps the high 16 bits of each half without sign extension when
            // they are split back into chars.
            block[0] = (char) (state.left >>> 16); block[1] = (char) state.left; block[2] = (char) (state.right >>> 16); block[3] = (char) state.right;
            CipherState.permuteKeys(subKey);
            decoded[state.index * 2 + 0] = block[0];
            decoded[state.index * 2 + 1] = block[1]; decoded[state.index * 2 + 2] = block[2]; decoded[state.index * 2 + 3] = block[3];
            // Advances state.index to the next pair; the loop reads input[index + 1], so the input
            // needs an even number of ints.
            Serial.Companion.advanceIndex(state, state);
        }
        // Only the first length chars are kept, which trims the padding of the final block.
        output[0] = new String(decoded, 0, length);
    }

}
