/*
 * Checks that UiCustomization settings reach the challenge screen. The screen background colours
 * the window, the heading and text colours go to the header and info labels, and a NEXT button
 * customization colours the next button. ChallengeScreen parses a select challenge from JSON and
 * starts ChallengeActivity with the customization, after which the views are looked up by id.
 */
package com.adyen.threeds2.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.adyen.threeds2.R;
import com.adyen.threeds2.customization.ButtonCustomization;
import com.adyen.threeds2.customization.ScreenCustomization;
import com.adyen.threeds2.customization.UiCustomization;
import com.adyen.threeds2.internal.ui.activity.ChallengeActivity;
import com.adyen.threeds2.internal.ui.activity.ChallengeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiCustomizationTest {

    @Test
    public void customizationColoursTheWindowAndEachViewByItsStyle() throws Exception {
        UiCustomization uiCustomization = new UiCustomization();
        ScreenCustomization screen = new ScreenCustomization();
        // Colours are "#AARRGGBB" strings; the assertions compare the parsed ints, so "#FFEEEEEE"
        // becomes 0xFFEEEEEE.
        screen.setBackgroundColor("#FFEEEEEE");
        uiCustomization.setScreenCustomization(screen);
        // The label customization that UiCustomization already holds is edited in place, while the
        // screen and button customizations are set as new objects.
        uiCustomization.getLabelCustomization().setHeadingTextColor("#FF112233");
        uiCustomization.getLabelCustomization().setTextColor("#FF445566");
        ButtonCustomization next = new ButtonCustomization();
        next.setTextColor("#FF778899");
        // The button customization is keyed by ButtonType. NEXT is the only type set here, and the
        // assertion shows it reaches the view with id button_next.
        uiCustomization.setButtonCustomization(next, UiCustomization.ButtonType.NEXT);

        // The header and text fill the two labels whose colours are checked; get() returns the
        // started activity.
        ChallengeActivity activity = ChallengeScreen.start(ChallengeScreen.parse("{\"acsUiType\":\"02\","
                + "\"challengeInfoHeader\":\"Header\",\"challengeInfoText\":\"Text\","
                + "\"challengeSelectInfo\":[{\"sms\":\"By SMS\"}]}"), uiCustomization).get();

        // The window background is a ColorDrawable carrying the screen background colour.
        assertEquals(0xFFEEEEEE, ((ColorDrawable) shadowOf(activity.getWindow()).getBackgroundDrawable()).getColor());
        // The header takes the heading colour and the info text takes the plain text colour, so a
        // swap of the two label styles would fail here.
        assertEquals(0xFF112233, text(activity, R.id.textView_challengeInfoHeader).getCurrentTextColor());
        assertEquals(0xFF445566, text(activity, R.id.textView_challengeInfoText).getCurrentTextColor());
        assertEquals(0xFF778899, text(activity, R.id.button_next).getCurrentTextColor());
    }

    private static TextView text(ChallengeActivity activity, int id) {
        return activity.findViewById(id);
    }
}
