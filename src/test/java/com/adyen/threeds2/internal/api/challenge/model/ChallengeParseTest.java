/*
 * Checks that Challenge.parse turns a decoded JSON object into the model type chosen by its
 * acsUiType field, and that it reports an invalid or absent type through the result code of
 * ThreeDS2ChallengeException. Every case goes through the parse helper, which first decodes the
 * JSON text with decodeToJsonObject, so each test exercises both steps.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.adyen.threeds2.internal.api.JsonExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.ChallengeType;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.ResultCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeParseTest {

    /**
     * Checked exceptions from decoding or parsing reach the test unchanged; the casts at the call
     * sites then fail with ClassCastException if a UI type maps to another model.
     */
    private static Challenge parse(String json) throws ThreeDS2ChallengeException {
        return Challenge.parse(JsonExtensionsKt.decodeToJsonObject(json));
    }

    @Test
    public void parseBuildsTheModelOfEachNativeUiType() throws Exception {
        TextChallenge text = (TextChallenge) parse("{\"acsUiType\":\"01\",\"challengeInfoLabel\":\"Code\","
                + "\"submitAuthenticationLabel\":\"Verify\"}");
        assertEquals("Code", text.getChallengeInfoLabel());
        assertEquals("Verify", text.getSubmitAuthenticationLabel());

        // Both "02" and "03" yield a SelectChallenge. Items keep their array order, so index 1 is
        // the mail entry, whose key becomes the name and whose text becomes the value.
        SelectChallenge select = (SelectChallenge) parse("{\"acsUiType\":\"03\","
                + "\"challengeSelectInfo\":[{\"sms\":\"By SMS\"},{\"mail\":\"By e-mail\"}]}");
        assertEquals(ChallengeType.MULTI_SELECT, select.getAcsUiType());
        assertEquals("mail", select.getChallengeSelectInfo().get(1).getName());
        assertEquals("By e-mail", select.getChallengeSelectInfo().get(1).getValue());
        assertTrue(parse("{\"acsUiType\":\"02\",\"challengeSelectInfo\":[{\"sms\":\"By SMS\"}]}")
                instanceof SelectChallenge);

        OutOfBandChallenge outOfBand = (OutOfBandChallenge) parse("{\"acsUiType\":\"04\","
                + "\"challengeInfoHeader\":\"Open your bank app\",\"oobContinueLabel\":\"Continue\"}");
        assertEquals("Open your bank app", outOfBand.getChallengeInfoHeader());
        assertEquals("Continue", outOfBand.getOobContinueLabel());
    }

    @Test
    public void unknownOrMissingUiTypeFails() {
        // A present but unknown type ("09") gives MESSAGE_FIELD_INVALID, while an absent acsUiType
        // gives MESSAGE_FIELD_MISSING, so callers can tell the two apart by result code.
        assertEquals(ResultCode.MESSAGE_FIELD_INVALID, assertThrows(ThreeDS2ChallengeException.class,
                () -> parse("{\"acsUiType\":\"09\"}")).getResultCode());
        assertEquals(ResultCode.MESSAGE_FIELD_MISSING, assertThrows(ThreeDS2ChallengeException.class,
                () -> parse("{\"challengeInfoHeader\":\"Header\"}")).getResultCode());
    }

    @Test
    public void htmlChallengeDecodesItsBase64UrlHtml() throws Exception {
        // The acsHTML value uses the URL-safe Base64 alphabet ('-' in place of '+'), and
        // getAcsHtml returns the decoded markup rather than the encoded text.
        HtmlChallenge challenge = (HtmlChallenge) parse("{\"acsUiType\":\"05\",\"acsHTML\":\"PGh0bWw-\"}");

        assertEquals("<html>", challenge.getAcsHtml());
    }
}
