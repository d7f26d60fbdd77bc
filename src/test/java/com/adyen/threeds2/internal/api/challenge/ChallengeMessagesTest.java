/*
 * Checks the JSON that challenge requests and error messages serialize to, and how responses parse
 * into typed messages or protocol errors. assertJson compares expected and actual output as maps
 * of top-level fields, so key order does not matter but every field and value must match. Parsing
 * goes through decodeToJsonObject and MessageResponse.parse. The error-event test decodes the
 * Base64 additional details back into JSON to read them.
 */
package com.adyen.threeds2.internal.api.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.internal.api.JsonExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.ErrorMessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.MessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.api.challenge.model.type.ChallengeType;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorTypeKt;
import com.adyen.threeds2.internal.api.challenge.model.type.MessageType;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers;
import com.adyen.threeds2.internal.util.DestroyableString;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChallengeMessagesTest {

    /**
     * The four shared fields as a JSON fragment with no leading or trailing comma, so each use
     * places it between other fields with its own commas.
     */
    private static final String IDS = "\"threeDSServerTransID\":\"server-id\",\"acsTransID\":\"acs-id\","
            + "\"sdkTransID\":\"sdk-id\",\"messageVersion\":\"2.2.0\"";

    private final TransactionIdentifiers ids = new TransactionIdentifiers("server-id", "acs-id", "sdk-id");

    @Test
    public void challengeRequestJson() throws Exception {
        ChallengeMessageRequest request = new ChallengeMessageRequest(ids, "app://return", "2.2.0",
                new TextChallengeInput("123456"), new DestroyableString("Y"));
        // The counter is written as three digits: 1 becomes "001" and 12 becomes "012".
        request.setSdkCounterStoA(1);
        // Later requests are built, as the handler builds them, on a copy of the first one's identifiers.
        ChallengeMessageRequest cancel = new ChallengeMessageRequest(ids.copy(), null, "2.2.0",
                new CancelledChallengeInput(), null);
        cancel.setSdkCounterStoA(12);

        // The first request carries the app URL, challengeDataEntry from the text input and
        // whitelistingDataEntry from "Y". The cancel request carries challengeCancel "01" and no
        // app URL or data entry, because null fields are omitted rather than written as null.
        assertJson("{\"messageType\":\"CReq\"," + IDS + ",\"sdkCounterStoA\":\"001\","
                + "\"threeDSRequestorAppURL\":\"app://return\",\"challengeDataEntry\":\"123456\","
                + "\"whitelistingDataEntry\":\"Y\"}", request.serialize());
        assertJson("{\"messageType\":\"CReq\"," + IDS + ",\"sdkCounterStoA\":\"012\","
                + "\"challengeCancel\":\"01\"}", cancel.serialize());
    }

    @Test
    public void errorTypeToErrorMessage() throws Exception {
        ChallengeMessageRequest request = new ChallengeMessageRequest(ids, null, "2.2.0", null, null);
        // Turns a timed-out error type plus the request into an Erro message with one text.
        MessageRequest error = ErrorTypeKt.toErrorMessageRequest(ErrorType.TRANSACTION_TIMED_OUT, request, "Timed out");

        // The error message holds its own identifiers object, not the request's, although the
        // values serialize the same.
        assertNotSame(ids, error.getTransactionIdentifiers());
        // For TRANSACTION_TIMED_OUT this means code "402", component "C" and errorMessageType
        // "CRes", and the one text fills both errorDescription and errorDetail.
        assertJson("{\"messageType\":\"Erro\"," + IDS + ",\"errorCode\":\"402\","
                + "\"errorComponent\":\"C\",\"errorDescription\":\"Timed out\",\"errorDetail\":\"Timed out\","
                + "\"errorMessageType\":\"CRes\"}", error.serialize());
    }

    @Test
    public void parseChallengeResponseAndErrorMessage() throws Exception {
        // This CRes is complete, with completion indicator Y and transStatus Y; the one below has
        // N and a UI type of "01".
        ChallengeMessageResponse completed = (ChallengeMessageResponse) parse("{\"messageType\":\"CRes\"," + IDS
                + ",\"acsCounterAtoS\":\"001\",\"challengeCompletionInd\":\"Y\",\"transStatus\":\"Y\"}");
        ChallengeMessageResponse next = (ChallengeMessageResponse) parse("{\"messageType\":\"CRes\"," + IDS
                + ",\"acsCounterAtoS\":\"002\",\"challengeCompletionInd\":\"N\",\"acsUiType\":\"01\"}");
        ErrorMessageResponse error = (ErrorMessageResponse) parse("{\"messageType\":\"Erro\"," + IDS
                + ",\"errorCode\":\"203\",\"errorComponent\":\"A\",\"errorDescription\":\"Format\","
                + "\"errorDetail\":\"acsCounterAtoS\",\"errorMessageType\":\"CReq\"}");

        assertEquals("2.2.0", completed.getMessageVersion());
        assertEquals("acs-id", completed.getTransactionIdentifiers().getAcsTransactionId());
        // The counter string "001" parses to the int 1.
        assertEquals(1, completed.getAcsCounterAtoS());
        assertTrue(completed.isChallengeCompleted());
        assertEquals("Y", completed.getTransStatus());
        // A completed response has no challenge to show, so getChallenge is null.
        assertNull(completed.getChallenge());
        assertFalse(next.isChallengeCompleted());
        // An absent transStatus parses to null rather than an empty string.
        assertNull(next.getTransStatus());
        // The UI type "01" maps to SINGLE_TEXT_INPUT.
        assertEquals(ChallengeType.SINGLE_TEXT_INPUT, next.getChallenge().getAcsUiType());
        // A parsed CRes must arrive encrypted, while the parsed error message below must not.
        assertTrue(completed.requiresEncryption());
        assertEquals("203", error.getErrorCode());
        assertEquals("Format", error.getErrorDescription());
        assertEquals("acsCounterAtoS", error.getErrorDetail());
        assertEquals("sdk-id", error.getTransactionIdentifiers().getSdkTransactionId());
        // The ACS may send an error message in plain JSON, as when it could not decrypt the request.
        assertFalse(error.requiresEncryption());
    }

    @Test
    public void parseOtherMessages() throws Exception {
        // A known type that is neither a CRes nor an Erro parses; the handler reports it as invalid.
        MessageResponse request = parse("{\"messageType\":\"CReq\"," + IDS + "}");
        // ARes fails to parse, and the checks below expect MESSAGE_RECEIVED_INVALID with
        // INVALID_MESSAGE_TYPE.
        ThreeDS2ChallengeException unknown = assertThrows(ThreeDS2ChallengeException.class,
                () -> parse("{\"messageType\":\"ARes\"," + IDS + "}"));
        // A CRes without acsCounterAtoS fails as a missing element, with the field named
        // ACS_COUNTER_ATOS.
        ThreeDS2ChallengeException missing = assertThrows(ThreeDS2ChallengeException.class,
                () -> parse("{\"messageType\":\"CRes\"," + IDS + ",\"challengeCompletionInd\":\"Y\"}"));
        // The completion indicator "X" fails as an invalid format for CHALLENGE_COMPLETION_IND,
        // while "Y" and "N" parsed in the test above.
        ThreeDS2ChallengeException invalid = assertThrows(ThreeDS2ChallengeException.class,
                () -> parse("{\"messageType\":\"CRes\"," + IDS + ",\"acsCounterAtoS\":\"001\","
                        + "\"challengeCompletionInd\":\"X\"}"));

        assertEquals(MessageType.CHALLENGE_REQUEST, request.getMessageType());
        assertEquals(ErrorType.MESSAGE_RECEIVED_INVALID, unknown.getProtocolErrorType());
        assertEquals(ResultCode.INVALID_MESSAGE_TYPE, unknown.getResultCode());
        assertEquals(ErrorType.DATA_ELEMENT_MISSING, missing.getProtocolErrorType());
        assertEquals(MessageField.ACS_COUNTER_ATOS, missing.getMessageField());
        assertEquals(ErrorType.DATA_ELEMENT_INVALID_FORMAT, invalid.getProtocolErrorType());
        assertEquals(MessageField.CHALLENGE_COMPLETION_IND, invalid.getMessageField());
    }

    @Test
    public void errorEventConversionsCarryCodeMessageAndDetails() throws Exception {
        // MessageField.NONE adds no field entry, which is why the expected details below hold only
        // the result code, the three ids and the version.
        ProtocolErrorEvent protocolError = ErrorTypeKt.toProtocolErrorEvent(ErrorType.MESSAGE_RECEIVED_INVALID,
                ids, "Invalid", ResultCode.EMPTY_MESSAGE, MessageField.NONE, "2.2.0");
        RuntimeErrorEvent runtimeError = ErrorTypeKt.toRuntimeErrorEvent(ErrorType.TRANSACTION_TIMED_OUT,
                ids, "Timed out", ResultCode.POST_MESSAGE_RESPONSE_TIMEOUT, "2.2.0");

        assertEquals("sdk-id", protocolError.getSDKTransactionID());
        // The event's error code is the code string of the error type, not the type's name.
        assertEquals(ErrorType.MESSAGE_RECEIVED_INVALID.getCode(), protocolError.getErrorMessage().getErrorCode());
        assertEquals("Invalid", protocolError.getErrorMessage().getErrorDescription());
        assertJson("{\"resultCode\":\"EMPTY_MESSAGE\",\"threeDSServerTransID\":\"server-id\",\"acsTransID\":\"acs-id\","
                + "\"sdkTransID\":\"sdk-id\",\"messageVersion\":\"2.2.0\"}", details(protocolError.getAdditionalDetails()));
        assertEquals(ErrorType.TRANSACTION_TIMED_OUT.getCode(), runtimeError.getErrorCode());
        assertEquals("Timed out", runtimeError.getErrorMessage());
        // The runtime event's details are also Base64 JSON, and their resultCode is the ResultCode
        // constant's name.
        assertEquals("POST_MESSAGE_RESPONSE_TIMEOUT", details(runtimeError.getAdditionalDetails()).getString("resultCode"));
    }

    private static JSONObject details(String base64) throws JSONException {
        // The details are Base64 of UTF-8 JSON text, so the string is decoded to bytes and read as
        // UTF-8 before it is parsed.
        return new JSONObject(new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }

    private static MessageResponse parse(String json) throws ThreeDS2ChallengeException {
        // The same two steps, text to JSONObject and then to a typed message, as incoming
        // responses go through.
        return MessageResponse.parse(JsonExtensionsKt.decodeToJsonObject(json));
    }

    /** Compares the fields of two JSON objects, whatever their order. */
    private static void assertJson(String expected, JSONObject actual) throws JSONException {
        // Only top-level fields are gathered; every value in these tests is a string, so equals
        // compares them by content.
        assertEquals(toMap(new JSONObject(expected)), toMap(actual));
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // get returns the raw value, so "001" stays a string and would not equal the number 1.
            map.put(key, json.get(key));
        }
        return map;
    }
}
