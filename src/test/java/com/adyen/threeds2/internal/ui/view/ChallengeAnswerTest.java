/*
 * Each test starts one challenge type, acts as the cardholder would, and compares the JSON the
 * shadow recorded against an exact expected string, so key order and value types matter. The text
 * case fills in the field and ticks the whitelisting box. The out-of-band case presses Continue.
 * The HTML case checks the loaded page before and after a refresh and then passes a URL to the web
 * view client.
 */
package com.adyen.threeds2.internal.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.ui.activity.ChallengeActivity;
import com.adyen.threeds2.internal.ui.activity.ChallengeScreen;
import com.adyen.threeds2.internal.ui.activity.ChallengeScreen.ShadowChallengeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The text, out-of-band and HTML views hand the cardholder's answer on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowChallengeHandler.class)
public class ChallengeAnswerTest {

    @Test
    public void textChallengeHandsOnTheTextAndTheWhitelistingChoice() throws Exception {
        // The challenge carries whitelistingInfoText, and the ticked box is expected to reach the
        // handler as whitelistingDataEntry "Y".
        ChallengeActivity activity = ChallengeScreen.start(ChallengeScreen.parse(
                "{\"acsUiType\":\"01\",\"whitelistingInfoText\":\"Trust this shop\"}"), null).get();
        ((EditText) activity.findViewById(R.id.editText_challengeDataEntry)).setText("123456");
        ((CompoundButton) activity.findViewById(R.id.checkBox_whitelisting)).setChecked(true);
        activity.findViewById(R.id.button_verify).performClick();
        // The string comparison depends on insertion order: input first, then the fields writeTo
        // adds, then the whitelisting entry the shadow appends last.
        assertEquals("{\"input\":\"TextChallengeInput\",\"challengeDataEntry\":\"123456\",\"whitelistingDataEntry\":\"Y\"}",
                ShadowChallengeHandler.lastInput.toString());
    }

    @Test
    public void outOfBandChallengeHandsOnTheContinue() throws Exception {
        ChallengeActivity activity = ChallengeScreen.start(ChallengeScreen.parse("{\"acsUiType\":\"04\"}"), null).get();
        activity.findViewById(R.id.button_continue).performClick();
        // oobContinue is a JSON boolean rather than a string, so it prints without quotes.
        assertEquals("{\"input\":\"OutOfBandChallengeInput\",\"oobContinue\":true}",
                ShadowChallengeHandler.lastInput.toString());
    }

    @Test
    public void htmlChallengeIsRefreshedAndHandsOnTheFormData() throws Exception {
        ChallengeActivity activity = ChallengeScreen.start(ChallengeScreen.parse(
                "{\"acsUiType\":\"05\",\"acsHTML\":\"PHA-Q29kZTwvcD4\"}"), null).get();
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webView_challengeHtml));
        assertEquals("<p>Code</p>", webView.getLastLoadDataWithBaseURL().data);

        // A second HTML challenge that carries acsHTMLRefresh makes the same web view load the
        // refresh page in place of the first one.
        activity.received(ChallengeScreen.parse("{\"acsUiType\":\"05\",\"acsHTML\":\"PHA-Q29kZTwvcD4\","
                + "\"acsHTMLRefresh\":\"PHA-TmV3IGNvZGUgc2VudDwvcD4\"}"));
        assertEquals("<p>New code sent</p>", webView.getLastLoadDataWithBaseURL().data);

        // The client intercepts this URL, and its query string, otp=123456, is what reaches the
        // handler as challengeHTMLDataEntry.
        webView.getWebViewClient().shouldOverrideUrlLoading(null, "https://emv3ds/challenge?otp=123456");
        assertEquals("{\"input\":\"HtmlChallengeInput\",\"challengeHTMLDataEntry\":\"otp=123456\"}",
                ShadowChallengeHandler.lastInput.toString());
    }
}
