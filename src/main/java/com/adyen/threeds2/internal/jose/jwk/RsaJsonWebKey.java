/*
 * Holds an RSA key pair as a JSON web key: it builds a fresh pair or reads one from JSON, writes
 * the public half back to JSON, sets up a crypto context using RSA-OAEP-256 key management with
 * A128CBC-HS256 content encryption, and destroys its keys. Every JSON member name, and the type
 * value, comes from decryptString at run time, which writes its result into a one-element array.
 * Both constructors set publicKey and privateKey, the getters hand them out, and destroy clears
 * them for isDestroyed to report. The static counters are shared by all instances and are updated
 * on most calls without any locking.
 */
package com.adyen.threeds2.internal.jose.jwk;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.CipherState;

import com.adyen.threeds2.internal.api.Headers;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Hardware;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.Density;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.InstallNonMarketApps;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithms;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithms;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.util.BigEndianBigInt;
import com.adyen.threeds2.internal.jose.util.RsaUtil;
import com.adyen.threeds2.internal.util.Base64;
import com.adyen.threeds2.internal.util.JSONExtensionsKt;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class RsaJsonWebKey extends JsonWebKeyPair {
    /**
     * stateCounterA and stateCounterB are advanced modulo 128 by decryptString, and the parity of
     * stateCounterA picks the branch that decryptString takes on its seed.
     */
    private static int stateCounterA;
    private static int stateCounterB = 1;
    /**
     * The three decode masks are set only in initDecodeMasks and are read only by the final XOR in
     * decryptString.
     */
    private static long decodeMaskLong;
    private static char decodeMaskChar;
    private static int decodeMaskInt;
    /**
     * altitudeState and securityState are static counters that the instance methods advance modulo
     * 128, so every instance and every thread writes the same two values.
     */
    private static int altitudeState = 1;
    private static int securityState;
    /**
     * Both constructors set publicKey, and destroy sets it back to null, so it stays non-null
     * until destroy is called.
     */
    private RSAPublicKey publicKey;
    /**
     * privateKey is null when a JSON key has no private exponent, and it becomes null once destroy
     * has destroyed it.
     */
    private RSAPrivateKey privateKey;

    static {
        // The masks must be set before any decryptString call, including the one inside
        // decodeKeyParameter during construction; running this first in the static initializer
        // makes sure of that.
        initDecodeMasks();
        Color.blue(0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        int step = altitudeState + 105;
        securityState = step % 128;
        if ((step % 2 != 0 ? 0 : 90) == 0) {
            try {
                int unused = 60 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final PrivateKey getPrivateKey() {
        int step = securityState + 21;
        altitudeState = step % 128;
        RSAPrivateKey key;
        if ((step % 2 == 0 ? 92 : 49) != 49) {
            key = getRsaPrivateKey();
            try {
                int unused = 73 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            key = getRsaPrivateKey();
        }
        int next = altitudeState + 33;
        securityState = next % 128;
        return key;
    }

    @Override
    public final PublicKey getPublicKey() {
        int step = securityState + 81;
        altitudeState = step % 128;
        if ((step % 2 == 0 ? 92 : 64) == 64) {
            RSAPublicKey key = getRsaPublicKey();
            int next = securityState + 47;
            altitudeState = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                return key;
            }
            try {
                int unused = 15 / 0;
                return key;
            } catch (Throwable e) {
                throw e;
            }
        }
        getRsaPublicKey();
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a new key pair through RsaUtil.initKeyPair, and the casts below throw
     * ClassCastException if that pair is not RSA.
     */
    public RsaJsonWebKey(String keyId) {
        // The superclass takes a second argument that is decoded from the same encoded key,
        // payload and seed strings that toPublicJson uses for its type value.
        super(keyId, decodeKeyParameter());
        KeyPair pair = RsaUtil.initKeyPair();
        this.publicKey = (RSAPublicKey) pair.getPublic();
        this.privateKey = (RSAPrivateKey) pair.getPrivate();
    }

    /**
     * Decodes the second argument passed to the superclass constructor.
     */
    private static String decodeKeyParameter() {
        // Color.red(0) is 0, so the offset here is 677907391, and the mask is 28724 plus the sign
        // (-1, 0 or 1) of the elapsed CPU time.
        int offset = Color.red(0) + 677907391;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char mask = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 28724);
        Object[] out = new Object[1];
        decryptString("\ubff2\u680b\u3528\u5c70", offset, "\u0bb0\ufb71\u54e7", "\u74d3\uf2b8\u2095\ua959", mask, out);
        // Interning lets equal decoded names share one String instance across calls.
        return ((String) out[0]).intern();
    }

    /**
     * Reads the modulus and public exponent, both required, and the private exponent, which is
     * optional, from Base64 members of the JSON object.
     */
    RsaJsonWebKey(JSONObject json) throws JSONException {
        super(json);
        Base64 base64 = Base64.get();
        int modulusOffset = 1380484997 - TextUtils.getTrimmedLength("");
        char modulusMask = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 38534);
        Object[] modulusName = new Object[1];
        decryptString("\u8523\u4887\u8652\u8696", modulusOffset, "\u2f12", "\u74d3\uf2b8\u2095\ua959", modulusMask, modulusName);
        // The Base64 text is decoded to bytes, and those bytes become the modulus. If the member
        // is missing, getString throws JSONException and construction fails.
        BigInteger modulus = BigEndianBigInt.fromMagnitude(base64.decode(json.getString(((String) modulusName[0]).intern())));
        int exponentOffset = 1738227746 - (android.os.Process.myTid() >> 22);
        char exponentMask = (char) (50389 - (ViewConfiguration.getLongPressTimeout() >> 16));
        Object[] exponentName = new Object[1];
        decryptString("\u2284\u9b40\ud567\ud5c4", exponentOffset, "\u2357", "\u74d3\uf2b8\u2095\ua959", exponentMask, exponentName);
        // The public exponent is read the same way as the modulus and is just as mandatory.
        BigInteger publicExponent = BigEndianBigInt.fromMagnitude(base64.decode(json.getString(((String) exponentName[0]).intern())));
        float length = PointF.length(0.0F, 0.0F);
        char privateMask = (char) (56347 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        Object[] privateName = new Object[1];
        // The private-exponent name is decoded from the same key, payload and seed strings as the
        // read below, and it is used only to test whether the member is present.
        decryptString("\uee47\u0bf3\u1bff\uc0dc", -15993874 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "\u2318",
                "\u74d3\uf2b8\u2095\ua959", privateMask, privateName);
        BigInteger privateExponent;
        // When the member is absent, no private key is built, so the key can encrypt but
        // getPrivateKey returns null.
        if (json.has(((String) privateName[0]).intern())) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int privateOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 15993875;
            char readMask = (char) (MotionEvent.axisFromString("") + 56348);
            Object[] readName = new Object[1];
            decryptString("\uee47\u0bf3\u1bff\uc0dc", privateOffset, "\u2318", "\u74d3\uf2b8\u2095\ua959", readMask, readName);
            privateExponent = BigEndianBigInt.fromMagnitude(base64.decode(json.getString(((String) readName[0]).intern())));
        } else {
            privateExponent = null;
        }
        this.publicKey = RsaUtil.createPublicKey(modulus, publicExponent);
        // The private key shares the modulus with the public key, so both halves describe the same
        // RSA key.
        this.privateKey = privateExponent != null ? RsaUtil.createPrivateKey(modulus, privateExponent) : null;
    }

    /**
     * Returns the field itself and makes no copy, so callers hold the live key object that destroy
     * later drops.
     */
    public final RSAPublicKey getRsaPublicKey() {
        int step = securityState + 101;
        altitudeState = step % 128;
        RSAPublicKey key;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            key = this.publicKey;
        } else {
            key = this.publicKey;
            try {
                int unused = 46 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return key;
    }

    /**
     * Returns the private key field as it stands, or null when none was read or after destroy.
     */
    public final RSAPrivateKey getRsaPrivateKey() {
        int counter = RsaJsonWebKey.securityState;
        int step = counter + 21;
        altitudeState = step % 128;
        RSAPrivateKey key = this.privateKey;
        int next = counter + 93;
        altitudeState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int unused = 39 / 0;
                return key;
            } catch (Throwable e) {
                throw e;
            }
        }
        return key;
    }

    @Override
    public final JSONObject toPublicJson() {
        Base64 base64 = Base64.get();
        // The modulus and exponent are turned into big-endian magnitude bytes and then Base64,
        // which mirrors how the JSON constructor reads them.
        String modulus = base64.encodeToString(BigEndianBigInt.getMagnitude(this.publicKey.getModulus()));
        String exponent = base64.encodeToString(BigEndianBigInt.getMagnitude(this.publicKey.getPublicExponent()));
        JSONObject publicJson = new JSONObject();
        try {
            int typeNameOffset = 22719253 + Drawable.resolveOpacity(0, 0);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            char typeNameMask = (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                    + 12171);
            Object[] typeName = new Object[1];
            decryptString("\u15ef\u5aab\u8b01\uf02f", typeNameOffset, "\uf5f1\u1b60\uc8f0", "\u74d3\uf2b8\u2095\ua959", typeNameMask, typeName);
            String typeKey = ((String) typeName[0]).intern();
            int typeValueOffset = android.os.Process.getGidForName("") + 677907392;
            char typeValueMask = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 28725);
            Object[] typeValue = new Object[1];
            decryptString("\ubff2\u680b\u3528\u5c70", typeValueOffset, "\u0bb0\ufb71\u54e7", "\u74d3\uf2b8\u2095\ua959", typeValueMask, typeValue);
            publicJson.put(typeKey, ((String) typeValue[0]).intern());
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int modulusOffset = 1380484996 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            char modulusMask = (char) (TextUtils.lastIndexOf("", '0') + 38535);
            Object[] modulusName = new Object[1];
            // Uses the same encoded strings as the modulus read in the JSON constructor, so the
            // output can be read back by that constructor.
            decryptString("\u8523\u4887\u8652\u8696", modulusOffset, "\u2f12", "\u74d3\uf2b8\u2095\ua959", modulusMask, modulusName);
            publicJson.put(((String) modulusName[0]).intern(), modulus);
            int exponentOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1738227746;
            char exponentMask = (char) (50388 - TextUtils.lastIndexOf("", '0', 0));
            Object[] exponentName = new Object[1];
            decryptString("\u2284\u9b40\ud567\ud5c4", exponentOffset, "\u2357", "\u74d3\uf2b8\u2095\ua959", exponentMask, exponentName);
            publicJson.put(((String) exponentName[0]).intern(), exponent);
        } catch (JSONException e) {
            // JSONException is checked, so it is wrapped as a CRYPTO_FAILURE runtime error and
            // callers of toPublicJson need no handler for it.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        int step = securityState + 33;
        int next = altitudeState = step % 128;
        int last = next + 107;
        securityState = last % 128;
        return publicJson;
    }

    /**
     * Decodes a hidden string and stores the result in out[0].
     */
    private static void decryptString(String key, int offset, String payload, String seed, char keyMask, Object[] out) {
        int step = stateCounterA + 89;
        stateCounterB = step % 128;
        Object seedValue;
        if ((step % 2 == 0 ? 69 : 45) != 69) {
            if (seed != null) {
                seedValue = seed.toCharArray();
            } else {
                seedValue = seed;
            }
        } else {
            int marker;
            try {
                int unused = 10 / 0;
                marker = seed != null ? 75 : 5;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 75) {
                seedValue = seed.toCharArray();
            } else {
                seedValue = seed;
            }
        }
        char[] seedChars = (char[]) seedValue;
        char[] payloadChars = (char[]) (payload != null ? payload.toCharArray() : payload);
        char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
        CipherState state = new CipherState();
        int keyLength = keyChars.length;
        char[] keyCopy = new char[keyLength];
        int seedLength = seedChars.length;
        char[] seedCopy = new char[seedLength];
        // The key and seed are copied into working arrays because the loop rewrites them while it
        // decodes.
        System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
        System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
        // The first key char is XORed with keyMask, and offset is added to seed char 2 with char
        // truncation to 16 bits, so different offset and mask pairs decode different strings from
        // the same key and seed.
        keyCopy[0] ^= keyMask;
        seedCopy[2] += (char) offset;
        int payloadLength = payloadChars.length;
        char[] result = new char[payloadLength];
        state.index = 0;
        while ((state.index < payloadLength ? 32 : 58) == 32) {
            // Each step takes a source and target index from the shared CipherState, mixes the key
            // and seed into state.value, and writes the new values back into the working copies
            // before the output char is taken.
            int source = Headers.ContentTypeWithCharset.sourceIndex(state);
            int target = InstallNonMarketApps.Companion.targetIndex(state);
            Hardware.Companion.mix(state, keyCopy[state.index % 4] * 32718, seedCopy[source]);
            seedCopy[target] = Density.Companion.combine(keyCopy[target] * 32718, seedCopy[source]);
            keyCopy[target] = state.value;
            int position = state.index;
            char payloadChar = payloadChars[state.index];
            // The three mask terms stay the same for the whole loop, so only keyCopy[target] and
            // the payload char change from one output char to the next.
            result[position] = (char) (int) (keyCopy[target] ^ payloadChar ^ (decodeMaskLong ^ 0xdd32f8b4d99836c7L)
                    ^ (int) (decodeMaskInt ^ 0xdd32f8b4d99836c7L)
                    ^ (char) (int) (decodeMaskChar ^ 0xdd32f8b4d99836c7L));
            state.index++;
            int next = stateCounterB + 67;
            stateCounterA = next % 128;
        }
        out[0] = new String(result);
    }

    @Override
    public final CryptoContext generateCryptoContext() throws JSONException {
        // Builds the JWE header parameters, then the header, then the content encryption key, and
        // wraps all three with this key in a CryptoContext.
        JSONObject parameters = new JSONObject();
        String id = getId();
        // The id member is added only when getId returns a non-null, non-empty string; otherwise
        // the header gets an empty parameter object.
        if ((id != null ? 0 : 1) != 1 && !id.isEmpty()) {
            int step = altitudeState + 5;
            securityState = step % 128;
            int idOffset = 1221286963 - View.MeasureSpec.getSize(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char idMask = (char) (42792 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
            Object[] idName = new Object[1];
            decryptString("\u334c\ucb5c\u2848\ueba7", idOffset, "\ubfed\u578f\uf496", "\u74d3\uf2b8\u2095\ua959", idMask, idName);
            parameters.put(((String) idName[0]).intern(), id);
        }
        JWEHeader header = new JWEHeader(KeyManagementAlgorithms.RSA_OAEP_256,
                ContentEncryptionAlgorithms.A128CBC_HS256, parameters);
        // The parameters object is destroyed right after the header is built, so it must not be
        // used again.
        JSONExtensionsKt.destroy(parameters);
        // The key management algorithm takes both the header and this JWK to create the content
        // encryption key, so the key must still hold its public key here.
        ContentEncryptionKey contentEncryptionKey = header.getKeyManagementAlgorithm().createContentEncryptionKey(header, this);
        CryptoContext cryptoContext = new CryptoContext(header, contentEncryptionKey, this);
        int next = securityState + 17;
        altitudeState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            return cryptoContext;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void destroy() {
        int step = securityState + 75;
        altitudeState = step % 128;
        super.destroy();
        this.publicKey = null;
        try {
            // If RSAPrivateKey.destroy throws, for example because the key does not support it,
            // the method returns quietly and privateKey is kept.
            RSAPrivateKey key = this.privateKey;
            if ((key != null ? 65 : 54) != 54) {
                key.destroy();
                // privateKey is cleared only after its destroy call returns normally.
                this.privateKey = null;
            }
        } catch (Throwable e) {
            return;
        }
        int next = securityState + 33;
        altitudeState = next % 128;
        if ((next % 2 == 0 ? 31 : 13) == 13) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final boolean isDestroyed() {
        int publicCleared;
        if ((this.publicKey == null ? 0 : 1) != 1) {
            int step = securityState + 25;
            altitudeState = step % 128;
            if (step % 2 != 0) {
                publicCleared = 1;
            } else {
                publicCleared = 0;
            }
        } else {
            int step = securityState + 81;
            altitudeState = step % 128;
            publicCleared = 0;
        }
        // A JSON key read without a private exponent already has privateKey null, so it counts as
        // destroyed as soon as publicKey is cleared. A key whose private destroy threw keeps
        // privateKey, so this returns false.
        int privateCleared = this.privateKey == null ? 1 : 0;
        if (publicCleared != 0) {
            int step = securityState + 95;
            int next = step % 128;
            altitudeState = next;
            if (step % 2 == 0) {
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((privateCleared != 0 ? 23 : 17) == 23) {
                next += 93;
                securityState = next % 128;
                return true;
            }
        }
        int step = securityState + 115;
        altitudeState = step % 128;
        return false;
    }

    /**
     * Sets the masks used by {@link #decryptString}.
     */
    static void initDecodeMasks() {
        decodeMaskInt = -644335929;
        decodeMaskChar = '\u36c7';
        decodeMaskLong = 8389036367876735508L;
    }
}
