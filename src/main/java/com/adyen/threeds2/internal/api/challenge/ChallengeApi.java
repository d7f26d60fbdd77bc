/*
 * Sends one challenge message to a fixed URL and turns the reply into a checked MessageResponse.
 * sendMessage builds the request in buildRequest, serializing the message and, when it requires
 * encryption, encrypting it through the CryptoContext into a compact JWE string. It then executes
 * the request and reads the reply in parseResponse, which decrypts JOSE bodies, accepts only JOSE
 * or JSON content and parses the JSON. validateResponse compares the reply with the request it
 * answers. Each JWE this class creates is kept in a list so release can destroy it together with
 * the crypto context; release therefore has to be the last call on an instance.
 */
package com.adyen.threeds2.internal.api.challenge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decoding.cursor.DecodeCursor;
import decoding.cursor.PairCursor;

import com.adyen.threeds2.ChallengeResultKt;
import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.Protocol;
import com.adyen.threeds2.internal.api.Api;
import com.adyen.threeds2.internal.api.Headers;
import com.adyen.threeds2.internal.api.JsonExtensionsKt;
import com.adyen.threeds2.internal.api.Request;
import com.adyen.threeds2.internal.api.Response;
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.MessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.api.challenge.model.type.MessageType;
import com.adyen.threeds2.internal.api.json.Json;
import com.adyen.threeds2.internal.api.json.JsonSerializable;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AndroidId;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwe.JsonWebEncryption;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.JSONExtensionsKt;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.json.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

final class ChallengeApi extends Api {
    // Encoded bytes from which reflectively invoked method names are built.
    private static byte[] methodNameBytes;
    private static int methodNameSeed;
    // Counters driving the opaque branch conditions of the string decoders.
    private static int decodeState;
    private static int decodeSeed = 1;
    private static char decodeKey3;
    private static char decodeKey2;
    private static char decodeKey1;
    private static int decodeBase;
    private static byte[] decodeBytes;
    private static int decodeLengthKey;
    private static short[] decodeShorts;
    private static char decodeKey4;
    private static int decodeOffsetKey;
    // Counters driving the opaque branch conditions of the instance methods.
    private static int branchState;
    private static int branchSeed;
    /**
     * Ten seconds, i.e. 10000 ms; returned by getConnectTimeout through dispatch.
     */
    private static final int CONNECT_TIMEOUT_MILLIS;
    /**
     * Also 10000 ms; returned by getReadTimeout.
     */
    private static final int READ_TIMEOUT_MILLIS;
    /**
     * Used to encode outgoing JSON and JWE strings, and to decode replies whose headers name no
     * charset.
     */
    private static final Charset CHARSET;
    /**
     * Holds every JWE produced by encryptPayload until release destroys it; release sets it to
     * null, after which encryptPayload would fail on add.
     */
    private ArrayList<JsonWebEncryption> encryptions = new ArrayList<>();
    /**
     * Target of every request built by buildRequest; cleared by release.
     */
    private String url;
    /**
     * Encrypts outgoing payloads and decrypts JOSE replies through methods looked up by name;
     * destroyed and cleared by release.
     */
    private CryptoContext cryptoContext;

    static {
        // Both key tables are filled here, before any static or instance code can reach the
        // decoders.
        initMethodNameBytes();
        branchState = 0;
        branchSeed = 1;
        initDecodeKeys();
        CONNECT_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10L);
        READ_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10L);
        CHARSET = Charsets.UTF_8;
        int i = branchSeed + 79;
        branchState = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Selects either the connect timeout or the encryption of a payload, depending on the arguments.
    public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
        // The branch test reduces to i + i1, whatever i2 is: per bit the weighted sum gives 0 for
        // (0,0), 1 when exactly one of the i and i1 bits is set and 2 when both are, for either i2
        // bit. getConnectTimeout passes 1802935450 and -1802935449, summing to 1, so it gets the
        // timeout; buildRequest passes -1787651028 and 1787651028, summing to 0, so it reaches
        // encryptPayload.
        int i3 = ~i1;
        int i4 = ~i2;
        int i5 = ~(i4 | i1);
        int i6 = ~i;
        Object a;
        if (i * -515 + i1 * 517 + (~(i3 | i2) | ~(i4 | i) | i5) * -516 + (~(i2 | (i3 | i6)) | ~(i6 | i4 | i1)) * 516
                + (~(i6 | i1) | i5) * 516 != 1) {
            a = encryptPayload(objArr);
        } else {
            // Returned boxed as an Integer, which getConnectTimeout unboxes.
            ChallengeApi challengeApi = (ChallengeApi) objArr[0];
            int i7 = branchState + 103;
            int i8 = branchSeed = i7 % 128;
            int connectTimeout = CONNECT_TIMEOUT_MILLIS;
            int i10 = i8 + 107;
            branchState = i10 % 128;
            a = connectTimeout;
        }
        return a;
    }

    /**
     * The URL and crypto context stay held until release nulls them.
     */
    ChallengeApi(String str, CryptoContext cryptoContext) {
        this.url = str;
        this.cryptoContext = cryptoContext;
    }

    private static void decryptString(String str, int length, Object[] objArr) {
        // Processes the input two chars at a time: each pair goes through 16 mixing rounds with
        // four keys and a delta that starts at 58224 and drops by 40503 per round, and lands at
        // the same index in the output.
        int i1 = decodeState;
        int i2 = i1 + 89;
        decodeSeed = i2 % 128;
        Object source;
        if ((str != null ? 1 : 0) != 0) {
            i1 += 63;
            decodeSeed = i1 % 128;
            source = str.toCharArray();
        } else {
            source = str;
        }
        char[] input = (char[]) source;
        PairCursor cursor = new PairCursor();
        // The output has the input's size, but only its first length chars become the result.
        char[] output = new char[input.length];
        cursor.index = 0;
        char[] pair = new char[2];
        // Each step reads the char at the cursor index and the one after it, so the input length
        // must be even.
        while ((cursor.index < input.length ? 0 : 1) == 0) {
            pair[0] = input[cursor.index];
            pair[1] = input[cursor.index + 1];
            int delta = 58224;
            for (int round = 0; round < 16; round++) {
                int i6 = decodeSeed + 89;
                decodeState = i6 % 128;
                char c = pair[1];
                char c1 = pair[0];
                char c2 = JSONExtensionsKt.mixRound(c, c1 + delta ^ (c1 << 4) + (char) (int) (decodeKey1 ^ 0xd03ebca401a9bc8eL),
                        c1 >>> 5, decodeKey2);
                pair[1] = c2;
                pair[0] = JSONExtensionsKt.mixRound(pair[0],
                        c2 + delta ^ (c2 << 4) + (char) (int) (decodeKey3 ^ 0xd03ebca401a9bc8eL), c2 >>> 5,
                        decodeKey4);
                delta -= 40503;
            }
            output[cursor.index] = pair[0];
            output[cursor.index + 1] = pair[1];
            ChallengeResultKt.advancePair(cursor, cursor);
        }
        // length must not exceed the input length, or the String constructor throws.
        objArr[0] = new String(output, 0, length);
    }

    @Override
    public final int getReadTimeout() {
        // Returns READ_TIMEOUT_MILLIS, 10000 ms.
        int i = branchState + 107;
        int i1 = i % 128;
        branchSeed = i1;
        if ((i % 2 == 0 ? 71 : 14) == 14) {
            int readTimeout = READ_TIMEOUT_MILLIS;
            i1 += 33;
            branchState = i1 % 128;
            if ((i1 % 2 != 0 ? 62 : 75) == 75) {
                return readTimeout;
            }
            throw null;
        }
        ((Object) null).hashCode();
        throw null;
    }

    public final void release() {
        // The fields are nulled rather than reset, so this instance cannot send again afterwards.
        this.url = null;
        CryptoContext cryptoContext = this.cryptoContext;
        if (cryptoContext != null) {
            int i = branchSeed + 97;
            branchState = i % 128;
            // The context is destroyed before its reference is dropped.
            cryptoContext.destroy();
            this.cryptoContext = null;
        }
        ArrayList<JsonWebEncryption> encryptions = this.encryptions;
        if (encryptions != null) {
            int i = branchSeed + 67;
            branchState = i % 128;
            if (i % 2 != 0) {
                encryptions.iterator();
                ((Object) null).hashCode();
                throw null;
            }
            Iterator<JsonWebEncryption> iterator = encryptions.iterator();
            // Null entries are skipped; each non-null JWE is destroyed before the list is cleared.
            while ((iterator.hasNext() ? 1 : 0) != 0) {
                int i1 = branchSeed + 35;
                branchState = i1 % 128;
                int i2 = i1 % 2;
                int marker = 62;
                JsonWebEncryption encryption;
                if ((i2 != 0 ? 62 : 12) != 12) {
                    encryption = iterator.next();
                    int i4 = 36 / 0;
                    if (encryption == null) {
                        continue;
                    }
                } else {
                    encryption = iterator.next();
                    if (encryption != null) {
                        marker = 56;
                    }
                    if (marker != 56) {
                        continue;
                    }
                }
                encryption.destroy();
            }
            this.encryptions.clear();
            this.encryptions = null;
        }
    }

    /**
     * The returned Callable holds this instance and the request; calling it sends the message and
     * validates the reply.
     */
    final Callable<MessageResponse> createSendTask(MessageRequest messageRequest) {
        SendTask a = new SendTask(this, messageRequest);
        int i = branchState + 113;
        branchSeed = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 0) {
            return a;
        }
        throw null;
    }

    MessageResponse sendMessage(MessageRequest messageRequest) throws ThreeDS2ChallengeException {
        Request request;
        int i;
        int i1;
        // Failures while building the request are checked exceptions that sendMessage does not
        // declare, so they are wrapped in RuntimeException.
        try {
            request = buildRequest(messageRequest);
            i = 8;
            i1 = 0;
        } catch (JSONException | GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        Response response;
        try {
            response = execute(request);
        } catch (SocketTimeoutException e) {
            int length = 24 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] objArr = new Object[1];
            decryptString("", length, objArr);
            String message = ((String) objArr[0]).intern();
            throw new ThreeDS2ChallengeException(message, ErrorType.TRANSACTION_TIMED_OUT,
                    ResultCode.POST_MESSAGE_RESPONSE_TIMEOUT);
        } catch (IOException e) {
            // Any other I/O failure maps to SYSTEM_CONNECTION_FAILURE with
            // POST_ERROR_ESTABLISHING_CONNECTION.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            byte b = (byte) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
            int i2 = -29 - View.resolveSize(0, 0);
            short s = (short) TextUtils.indexOf("", "", 0, 0);
            int i3 = Color.alpha(0) + 1492277217;
            int i4 = (ViewConfiguration.getTouchSlop() >> 8) - 2089684351;
            Object[] objArr = new Object[1];
            decodeString(b, i2, s, i3, i4, objArr);
            String message = ((String) objArr[0]).intern();
            throw new ThreeDS2ChallengeException(message, ErrorType.SYSTEM_CONNECTION_FAILURE,
                    ResultCode.POST_ERROR_ESTABLISHING_CONNECTION);
        }
        int seed = branchSeed;
        int i2 = seed + 87;
        branchState = i2 % 128;
        int i4 = seed + 77;
        branchState = i4 % 128;
        if ((i4 % 2 != 0 ? 73 : i) != 73) {
            // parseResponse returns null for an empty body; validateResponse then decides whether
            // that is allowed.
            MessageResponse parseResponse = parseResponse(response);
            int i5 = branchState + 53;
            branchSeed = i5 % 128;
            if ((i5 % 2 == 0 ? 1 : i1) != 1) {
                return parseResponse;
            }
            ((Object) null).hashCode();
            throw null;
        }
        parseResponse(response);
        throw null;
    }

    private Request buildRequest(MessageRequest messageRequest) throws JSONException, GeneralSecurityException {
        Request.Builder builder = new Request.Builder().url(url);
        // The JOSE or JSON headers match the body chosen below, so the content type always agrees
        // with whether the body is encrypted.
        Map<String, List<String>> map = messageRequest.requiresEncryption() ? Json.getJoseHeaders() : Json.getJsonHeaders();
        byte[] serialized = serialize((JsonSerializable) messageRequest);
        boolean requiresEncryption = messageRequest.requiresEncryption();
        int i = 1;
        byte[] body;
        if (requiresEncryption) {
            int i1 = branchSeed + 23;
            branchState = i1 % 128;
            if ((i1 % 2 != 0 ? 1 : 0) == 1) {
                byte[] encrypted = (byte[]) dispatch(new Object[]{this, serialized}, -1787651028, 1787651028,
                        System.identityHashCode(this));
                throw null;
            }
            // The selector pair sums to 0, so dispatch routes to encryptPayload and returns the
            // JWE compact string as bytes.
            body = (byte[]) dispatch(new Object[]{this, serialized}, -1787651028, 1787651028,
                    System.identityHashCode(this));
        } else {
            // Without encryption the body and the serialized bytes are the same array.
            body = serialized;
        }
        builder.headers(map).post(body);
        // The serialized plaintext is zero-filled once it has been handed to the builder.
        if ((serialized != null ? 0 : 1) != 1) {
            Arrays.fill(serialized, (byte) 0);
            int i1 = branchSeed + 57;
            branchState = i1 % 128;
        }
        if ((body == null ? 0 : i) != 0) {
            int i1 = branchState + 37;
            branchSeed = i1 % 128;
            // The body array is zero-filled too; when nothing was encrypted this is the array
            // already filled above.
            Arrays.fill(body, (byte) 0);
        }
        return builder.build();
    }

    private static void decodeString(byte b, int i, short s, int i1, int i2, Object[] objArr) {
        // Builds a string by walking a key table backwards from a start position derived from i1.
        // Each char is the previous char plus the table entry adjusted by s and b. The length
        // comes from applying decodeLengthKey to i, and when that yields -1 it is read from the
        // table instead.
        DecodeCursor cursor = new DecodeCursor();
        StringBuilder builder = new StringBuilder();
        int length = AndroidId.Companion.applyKey(i, decodeLengthKey);
        int lengthFromTable;
        if (length == -1) {
            int i4 = decodeSeed + 101;
            decodeState = i4 % 128;
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            int i4 = decodeSeed + 5;
            decodeState = i4 % 128;
            byte[] bytes = decodeBytes;
            // The byte table is used when present, otherwise the short table.
            if ((bytes != null ? 0 : 1) != 1) {
                int size = bytes.length;
                byte[] transformed = new byte[size];
                for (int i6 = 0; i6 < size; i6++) {
                    transformed[i6] = Request.Builder.transformByte(bytes[i6]);
                }
                bytes = transformed;
            }
            if (bytes != null) {
                length = (byte) ((byte) (int) (decodeBytes[AndroidId.Companion.applyKey(i1, decodeOffsetKey)]
                        ^ 0x22a72a72832e1589L) + (int) (decodeLengthKey ^ 0x22a72a72832e1589L));
            } else {
                length = (short) ((short) (int) (decodeShorts[i1 + (int) (decodeOffsetKey ^ 0x22a72a72832e1589L)]
                        ^ 0x22a72a72832e1589L) + (int) (decodeLengthKey ^ 0x22a72a72832e1589L));
            }
        }
        if (length > 0) {
            cursor.position = i1 + length - 2 + (int) (decodeOffsetKey ^ 0x22a72a72832e1589L) + (lengthFromTable != 0 ? 1 : 0);
            ((StringBuilder) JsonWebKey.prepareDecode(cursor, i2, decodeBase, builder)).append(cursor.current);
            cursor.previous = cursor.current;
            byte[] bytes = decodeBytes;
            if (bytes != null) {
                int i4 = decodeState + 17;
                decodeSeed = i4 % 128;
                int size = bytes.length;
                byte[] transformed = new byte[size];
                for (int i6 = 0; i6 < size; i6++) {
                    transformed[i6] = (byte) (int) (bytes[i6] ^ 0x22a72a72832e1589L);
                }
                bytes = transformed;
            }
            int useBytes;
            if (bytes != null) {
                int i5 = decodeSeed + 109;
                decodeState = i5 % 128;
                useBytes = 1;
            } else {
                useBytes = 0;
            }
            cursor.count = 1;
            // The first char is appended before this loop, so the loop appends length - 1 more.
            while ((cursor.count < length ? 0 : 1) != 1) {
                if (useBytes != 0) {
                    int i5 = decodeSeed + 85;
                    decodeState = i5 % 128;
                    int next;
                    if ((i5 % 2 != 0 ? 70 : 26) != 70) {
                        byte b1 = (byte) (int) (decodeBytes[cursor.position--] ^ 0x22a72a72832e1589L);
                        next = cursor.previous + ((byte) (b1 + s) ^ b);
                    } else {
                        byte[] table = decodeBytes;
                        int position = cursor.position;
                        cursor.position = position * 0;
                        byte b1 = (byte) (int) (table[position] & 0x22a72a72832e1589L);
                        next = cursor.previous * ((byte) (b1 >> s) ^ b);
                    }
                    cursor.current = (char) next;
                } else {
                    short s1 = (short) (int) (decodeShorts[cursor.position--] ^ 0x22a72a72832e1589L);
                    cursor.current = (char) (cursor.previous + ((short) (s1 + s) ^ b));
                }
                builder.append(cursor.current);
                cursor.previous = cursor.current;
                cursor.count++;
            }
        }
        objArr[0] = builder.toString();
    }

    // Encrypts the payload with the crypto context and keeps the JWE so it can be destroyed on release.
    private static Object encryptPayload(Object[] objArr) {
        try {
            // args[0] is the owning ChallengeApi and args[1] the serialized plaintext.
            ChallengeApi challengeApi = (ChallengeApi) objArr[0];
            byte[] bArr = (byte[]) objArr[1];
            int i = branchState;
            int i1 = i + 99;
            branchSeed = i1 % 128;
            CryptoContext cryptoContext;
            if ((i1 % 2 == 0 ? 30 : 99) != 30) {
                cryptoContext = challengeApi.cryptoContext;
            } else {
                cryptoContext = challengeApi.cryptoContext;
                int i2 = 73 / 0;
            }
            i += 115;
            branchSeed = i % 128;
            JsonWebEncryption encryption;
            try {
                Object[] args = {bArr};
                // The name of a CryptoContext method taking a byte[] and returning a
                // JsonWebEncryption is built from methodNameBytes[10] and looked up by reflection.
                byte b = methodNameBytes[10];
                byte b1 = (byte) (b + 1);
                Object[] nameOut = new Object[1];
                decodeMethodName(b1, (byte) b1, (byte) b, nameOut);
                encryption = (JsonWebEncryption) CryptoContext.class.getMethod((String) nameOut[0], byte[].class)
                        .invoke(cryptoContext, args);
            } catch (Throwable th) {
                // Reflection wraps exceptions from the invoked method; the cause is thrown so
                // callers see the original GeneralSecurityException rather than the wrapper.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The compact form, encoded as UTF-8, is what buildRequest posts.
            String compact = encryption.toCompactRepresentation();
            // The JWE is kept so release can destroy it later.
            challengeApi.encryptions.add(encryption);
            return compact.getBytes(CHARSET);
        } catch (Throwable thrown) {
            // rethrow passes checked exceptions out unchanged, although this method declares none.
            throw rethrow(thrown);
        }
    }

    private static byte[] serialize(JsonSerializable serializable) throws JSONException {
        int i = branchSeed + 7;
        branchState = i % 128;
        // The JSONObject is only needed for its text form, so it goes to destroy right after
        // toString.
        JSONObject object = serializable.serialize();
        String json = object.toString();
        JSONExtensionsKt.destroy(object);
        byte[] bytes = json.getBytes(CHARSET);
        int i2 = branchState + 81;
        branchSeed = i2 % 128;
        if ((i2 % 2 != 0 ? 38 : 7) != 38) {
            int i3 = 91 / 0;
            return bytes;
        }
        return bytes;
    }

    private MessageResponse parseResponse(Response response) throws ThreeDS2ChallengeException {
        int i = branchState + 115;
        branchSeed = i % 128;
        // A null or empty body skips all parsing and returns null, which validateResponse reports
        // as an empty message unless the request was an error message.
        byte[] body = response.getBody();
        Charset charset = null;
        if (body != null && (body.length <= 0 ? 0 : 1) == 1) {
            // The content type and charset both come from the response headers; a missing charset
            // stays null, and parseJson and decrypt then fall back to UTF-8.
            Headers.ContentTypeWithCharset contentTypeWithCharset = Headers.getContentTypeWithCharset(response.getHeaders());
            Headers.ContentType contentType;
            if (contentTypeWithCharset != null) {
                int i2 = branchState + 63;
                branchSeed = i2 % 128;
                contentType = contentTypeWithCharset.getContentType();
            } else {
                contentType = null;
            }
            if (contentTypeWithCharset != null) {
                charset = contentTypeWithCharset.getCharset();
            }
            int isJose;
            if (contentType == Headers.ContentType.APPLICATION_JOSE) {
                isJose = 1;
            } else {
                isJose = 0;
            }
            byte[] content;
            try {
                // Only APPLICATION_JOSE bodies are decrypted; any other body is parsed as it is.
                content = (isJose != 0 ? 32 : 80) != 80 ? decrypt(body, charset) : body;
            } catch (GeneralSecurityException e) {
                byte b = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
                int i3 = TextUtils.lastIndexOf("", '0', 0) - 24;
                short s = (short) Color.argb(0, 0, 0, 0);
                int i4 = View.getDefaultSize(0, 0) + 1492277246;
                int i5 = -2089684351 - TextUtils.indexOf("", "", 0, 0);
                Object[] objArr = new Object[1];
                decodeString(b, i3, s, i4, i5, objArr);
                String message = ((String) objArr[0]).intern();
                throw new ThreeDS2ChallengeException(message, ErrorType.DATA_DECRYPTION_FAILURE,
                        ResultCode.PARSE_MESSAGE_DECRYPTION_FAILURE);
            }
            // JOSE replies pass this check; otherwise only APPLICATION_JSON is accepted, so a
            // missing or unknown content type is rejected.
            if (isJose == 0 && contentType != Headers.ContentType.APPLICATION_JSON) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                byte b = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int i3 = -15 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1);
                short s = (short) Color.argb(0, 0, 0, 0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int i4 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1492277290;
                int i5 = -2089684340 - TextUtils.indexOf("", '0', 0);
                Object[] objArr = new Object[1];
                decodeString(b, i3, s, i4, i5, objArr);
                String message = ((String) objArr[0]).intern();
                throw new ThreeDS2ChallengeException(message, ErrorType.MESSAGE_RECEIVED_INVALID,
                        ResultCode.PARSE_MESSAGE_CONTENT_TYPE_MISSING);
            }
            JsonObject object;
            try {
                object = parseJson(content, charset);
            } catch (IllegalArgumentException e) {
                byte b = (byte) TextUtils.indexOf("", "", 0);
                int i3 = -16777262 - Color.rgb(0, 0, 0);
                short s = (short) Color.blue(0);
                int i4 = 1492277279 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int i5 = (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1) - 2089684348;
                Object[] objArr = new Object[1];
                decodeString(b, i3, s, i4, i5, objArr);
                String message = ((String) objArr[0]).intern();
                throw new ThreeDS2ChallengeException(message, ErrorType.MESSAGE_RECEIVED_INVALID,
                        ResultCode.PARSE_MESSAGE_INVALID_JSON);
            } finally {
                // Runs on success and on failure, so decrypted plaintext is zero-filled either
                // way; for plain JSON the array filled is the response body itself.
                if (content != null) {
                    Arrays.fill(content, (byte) 0);
                }
            }
            MessageResponse messageResponse = MessageResponse.parse(object);
            // A plain JSON reply that states it requires encryption is rejected with
            // PARSE_MESSAGE_CONTENT_NOT_ENCRYPTED; decrypted replies skip this check.
            if ((isJose == 0 ? 71 : 94) != 94) {
                int i3 = branchState + 113;
                branchSeed = i3 % 128;
                if (i3 % 2 == 0) {
                    boolean requiresEncryption = messageResponse.requiresEncryption();
                    int i4 = 14 / 0;
                    if (!requiresEncryption) {
                        return messageResponse;
                    }
                } else if (!messageResponse.requiresEncryption()) {
                    return messageResponse;
                }
                byte b = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                int i4 = -6 - View.MeasureSpec.getSize(0);
                short s = (short) (android.os.Process.getGidForName("") + 1);
                int i5 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1492277334;
                int i6 = (ViewConfiguration.getTapTimeout() >> 16) - 2089684339;
                Object[] objArr = new Object[1];
                decodeString(b, i4, s, i5, i6, objArr);
                String message = ((String) objArr[0]).intern();
                throw new ThreeDS2ChallengeException(message, ErrorType.MESSAGE_RECEIVED_INVALID,
                        ResultCode.PARSE_MESSAGE_CONTENT_NOT_ENCRYPTED);
            }
            return messageResponse;
        }
        return null;
    }

    private static JsonObject parseJson(byte[] bArr, Charset charset) throws IllegalArgumentException {
        // Bytes are decoded with the header charset, or UTF-8 when there is none.
        return JsonExtensionsKt.decodeToJsonObject(new String(bArr, charset == null ? CHARSET : charset));
    }

    private byte[] decrypt(byte[] bArr, Charset charset) throws GeneralSecurityException, ThreeDS2ChallengeException {
        try {
            // The body text must be a compact JWE; parse errors propagate as thrown.
            JsonWebEncryption fromCompactRepresentation = JsonWebEncryption.fromCompactRepresentation(new String(bArr,
                    charset == null ? CHARSET : charset));
            CryptoContext cryptoContext = this.cryptoContext;
            byte[] decrypted;
            try {
                Object[] args = {fromCompactRepresentation};
                byte[] nameBytes = methodNameBytes;
                // The reflected method takes a JsonWebEncryption and returns the decrypted bytes;
                // reflection wrappers are unwrapped as in encryptPayload.
                byte b = (byte) -nameBytes[10];
                byte b1 = nameBytes[7];
                Object[] nameOut = new Object[1];
                decodeMethodName(b, (byte) (b - 1), b1, nameOut);
                decrypted = (byte[]) CryptoContext.class.getMethod((String) nameOut[0], JsonWebEncryption.class)
                        .invoke(cryptoContext, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The parsed JWE is destroyed once its plaintext has been taken.
            fromCompactRepresentation.destroy();
            return decrypted;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static MessageResponse validateResponse(MessageResponse messageResponse, MessageRequest messageRequest)
            throws ThreeDS2ChallengeException {
        int i = branchSeed + 53;
        branchState = i % 128;
        if (i % 2 == 0) {
            // The checks run when a reply exists, or when the request was itself an error message;
            // a null reply to any other request falls through to EMPTY_MESSAGE below.
            if ((messageResponse == null ? 1 : 0) != 1 || MessageType.ERROR.equals(messageRequest.getMessageType())) {
                // Error replies, and a null reply to an error request, are returned without
                // further checks.
                if (messageResponse != null && !MessageType.ERROR.equals(messageResponse.getMessageType())) {
                    // The reply must echo the request's protocol version string exactly; otherwise
                    // MISMATCHING_MESSAGE_VERSION is thrown.
                    if (!messageRequest.getMessageVersion().getValue().equals(messageResponse.getMessageVersion())) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int length = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                        Object[] separatorOut = new Object[1];
                        decryptString("", length, separatorOut);
                        // The message lists every version from Protocol.all, joined with the
                        // decoded separator.
                        String supported = TextUtils.join(((String) separatorOut[0]).intern(), Protocol.all());
                        byte b = (byte) KeyEvent.normalizeMetaState(0);
                        int i2 = ExpandableListView.getPackedPositionChild(0L) - 9;
                        short s1 = (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int i3 = 1492277413 - Color.blue(0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int i4 = -2089684348 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        Object[] formatOut = new Object[1];
                        decodeString(b, i2, s1, i3, i4, formatOut);
                        // The format receives the reply's version first and the joined supported
                        // list second.
                        String message = String.format(((String) formatOut[0]).intern(),
                                messageResponse.getMessageVersion(), supported);
                        throw new ThreeDS2ChallengeException(message, ErrorType.MESSAGE_VERSION_NOT_SUPPORTED,
                                ResultCode.MISMATCHING_MESSAGE_VERSION);
                    }
                    // The server, ACS and SDK transaction IDs are each compared without regard to
                    // case; the request's IDs must be non-null, while a null ID in the reply
                    // simply fails the comparison.
                    if (!messageRequest.getTransactionIdentifiers().getServerTransactionId()
                            .equalsIgnoreCase(messageResponse.getTransactionIdentifiers().getServerTransactionId())) {
                        int length = 35 - ExpandableListView.getPackedPositionChild(0L);
                        Object[] objArr = new Object[1];
                        decryptString("", length, objArr);
                        String message = ((String) objArr[0]).intern();
                        throw new ThreeDS2ChallengeException(message, ErrorType.TRANSACTION_ID_NOT_RECOGNIZED,
                                ResultCode.MISMATCHING_THREEDS_SERVER_TRANSACTION_ID);
                    }
                    if (!messageRequest.getTransactionIdentifiers().getAcsTransactionId()
                            .equalsIgnoreCase(messageResponse.getTransactionIdentifiers().getAcsTransactionId())) {
                        int length = 33 - Gravity.getAbsoluteGravity(0, 0);
                        Object[] objArr = new Object[1];
                        decryptString("", length, objArr);
                        String message = ((String) objArr[0]).intern();
                        throw new ThreeDS2ChallengeException(message, ErrorType.TRANSACTION_ID_NOT_RECOGNIZED,
                                ResultCode.MISMATCHING_ACS_TRANSACTION_ID);
                    }
                    if (!messageRequest.getTransactionIdentifiers().getSdkTransactionId()
                            .equalsIgnoreCase(messageResponse.getTransactionIdentifiers().getSdkTransactionId())) {
                        int length = TextUtils.indexOf("", '0', 0, 0) + 34;
                        Object[] objArr = new Object[1];
                        decryptString("", length, objArr);
                        String message = ((String) objArr[0]).intern();
                        throw new ThreeDS2ChallengeException(message, ErrorType.TRANSACTION_ID_NOT_RECOGNIZED,
                                ResultCode.MISMATCHING_SDK_TRANSACTION_ID);
                    }
                    // Only challenge replies carry a counter: the ACS-to-SDK counter must equal
                    // the SDK-to-ACS counter sent in the request, or MISMATCHING_COUNTERS is
                    // thrown.
                    if (messageResponse instanceof ChallengeMessageResponse
                            && messageRequest.getSdkCounterStoA() != ((ChallengeMessageResponse) messageResponse).getAcsCounterAtoS()) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int length = 42 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                        Object[] objArr = new Object[1];
                        decryptString("", length, objArr);
                        String message = ((String) objArr[0]).intern();
                        throw new ThreeDS2ChallengeException(message, ErrorType.DATA_DECRYPTION_FAILURE,
                                ResultCode.MISMATCHING_COUNTERS);
                    }
                }
                int i1 = branchSeed + 3;
                branchState = i1 % 128;
                if (i1 % 2 == 0) {
                    return messageResponse;
                }
                ((Object) null).hashCode();
                throw null;
            }
            // Reached only for a null reply to a request that is not an error message.
            byte b = (byte) TextUtils.getCapsMode("", 0, 0);
            int i1 = Drawable.resolveOpacity(0, 0) - 31;
            short s = (short) Gravity.getAbsoluteGravity(0, 0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int i2 = 1492277387 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int i3 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 2089684345;
            Object[] objArr = new Object[1];
            decodeString(b, i1, s, i2, i3, objArr);
            String message = ((String) objArr[0]).intern();
            throw new ThreeDS2ChallengeException(message, ErrorType.MESSAGE_RECEIVED_INVALID, ResultCode.EMPTY_MESSAGE);
        }
        ((Object) null).hashCode();
        throw null;
    }

    static void initDecodeKeys() {
        // These keys feed decryptString; the offset, base, byte-table and length values below feed
        // decodeString.
        decodeKey1 = '\ub84e';
        decodeKey2 = '\uac24';
        decodeKey4 = '\u332e';
        decodeKey3 = '\u7761';
        decodeOffsetKey = 606322070;
        decodeBase = -6285236;
        decodeBytes = new byte[]{};
        decodeLengthKey = -2094131790;
    }

    private byte[] unwrapBytes(byte[] bArr) throws GeneralSecurityException {
        // Uses the same selector pair as buildRequest, summing to 0, so dispatch encrypts bArr
        // through encryptPayload.
        return (byte[]) dispatch(new Object[]{this, bArr}, -1787651028, 1787651028, System.identityHashCode(this));
    }

    @Override
    public final int getConnectTimeout() {
        // The selector pair sums to 1, so dispatch returns CONNECT_TIMEOUT_MILLIS, 10000 ms.
        return ((Integer) dispatch(new Object[]{this}, 1802935450, -1802935449, System.identityHashCode(this)))
                .intValue();
    }

    private static void decodeMethodName(short s, short s1, int i, Object[] objArr) {
        // The output length is 7 - 3 * s1, so s1 = 1 gives 4 bytes. The first byte is 101 - s, and
        // each later byte adds the next table entry plus 2, reading from index i + 5 onwards.
        byte[] source = methodNameBytes;
        int length = 7 - s1 * 3;
        int value = 101 - s;
        int offset = i + 4;
        byte[] output = new byte[length];
        int index;
        if (source == null) {
            value = value + offset + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            output[index] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor turns each byte into a char with a high byte
                // of 0.
                objArr[0] = new String(output, 0);
                return;
            }
            offset++;
            value = value + source[offset] + 2;
            index = next;
        }
    }

    static void initMethodNameBytes() {
        // Filled before encryptPayload or decrypt can index into it.
        methodNameBytes = new byte[]{};
        methodNameSeed = 67;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
