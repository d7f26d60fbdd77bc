/*
 * Drives a single select challenge (acsUiType 02) with two options from start to end and prints
 * its results instead of asserting them. It idles the main looper so the list rows exist, clicks
 * the second row and then Next, and reads each row's text and check state. The last line prints
 * the JSON the shadow recorded, so the output shows both what the screen looked like and what it
 * handed on.
 */
package com.adyen.threeds2.internal.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.ui.activity.ChallengeScreen.ShadowChallengeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The README example: starts the challenge screen with a single select challenge made from JSON,
 * clicks the second option and Next, and prints what the screen showed and handed on. Run it with
 * {@code mvn -B -q test -Dtest=SelectChallengeExample}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowChallengeHandler.class)
public class SelectChallengeExample {

    @Test
    public void run() throws Exception {
        ChallengeActivity activity = ChallengeScreen.start(ChallengeScreen.parse("{\"acsUiType\":\"02\","
                + "\"challengeInfoHeader\":\"Confirm your payment\","
                + "\"challengeSelectInfo\":[{\"sms\":\"Code by SMS\"},{\"mail\":\"Code by e-mail\"}],"
                + "\"submitAuthenticationLabel\":\"Next\"}"), null).get();
        // The list rows are laid out only after queued main-thread work runs; without idling,
        // getChildAt could return null.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listView_selectInfoItems);

        // Index 1 is the second option, whose label is "Code by e-mail".
        list.getChildAt(1).performClick();
        activity.findViewById(R.id.button_next).performClick();

        List<String> shown = new ArrayList<>();
        List<String> checked = new ArrayList<>();
        // Rows are read after both clicks, so checked shows the selection as it was when Next was
        // pressed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String value = ((TextView) row.findViewById(R.id.textView_value)).getText().toString();
            shown.add(value);
            if (((CompoundButton) row.findViewById(R.id.checkBox_selected)).isChecked()) {
                checked.add(value);
            }
        }
        System.out.println("Options shown: " + shown);
        System.out.println("Checked: " + checked);
        System.out.println("Handed on to ThreeDS2ChallengeHandler.submitChallengeInput: "
                + ShadowChallengeHandler.lastInput);
    }
}
