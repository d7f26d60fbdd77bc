/*
 * Starts the challenge screen with a text challenge and checks that its header text comes from the
 * parsed challenge. It then clicks Cancel and expects the handler to receive a cancel input with
 * challengeCancel "01". Last, it checks that completed(null) makes the activity finish.
 */
package com.adyen.threeds2.internal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.ui.activity.ChallengeScreen.ShadowChallengeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowChallengeHandler.class)
public class ChallengeActivityTest {

    @Test
    public void startShowsTheIntentsChallengeAndHandsACancelOn() throws Exception {
        ChallengeActivity activity = ChallengeScreen.start(ChallengeScreen.parse(
                "{\"acsUiType\":\"01\",\"challengeInfoHeader\":\"Enter the code\"}"), null).get();

        assertEquals("Enter the code",
                ((TextView) activity.findViewById(R.id.textView_challengeInfoHeader)).getText().toString());

        activity.findViewById(R.id.button_cancel).performClick();
        assertEquals("{\"input\":\"CancelledChallengeInput\",\"challengeCancel\":\"01\"}",
                ShadowChallengeHandler.lastInput.toString());

        // A null argument is enough for the activity to start finishing, as isFinishing shows.
        activity.completed(null);
        assertTrue(activity.isFinishing());
    }
}
