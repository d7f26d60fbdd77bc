/*
 * Checks how ChallengeActivity swaps views when a new challenge arrives. A challenge of a
 * different UI type is inserted at index 0 of the content view, and the old view is removed only
 * once the main looper has run the fade. A new out-of-band challenge instead updates the view
 * already shown and hides the loading dialog that processing() opened.
 */
package com.adyen.threeds2.internal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.ui.activity.ChallengeScreen.ShadowChallengeHandler;
import com.adyen.threeds2.internal.ui.view.OutOfBandChallengeView;
import com.adyen.threeds2.internal.ui.view.TextChallengeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowChallengeHandler.class)
public class ShowChallengeTest {

    /**
     * String.format puts the continue label in place of %s: "Continue" for the first screen and
     * "Done" for the refresh.
     */
    private static final String OUT_OF_BAND = "{\"acsUiType\":\"04\",\"oobContinueLabel\":\"%s\"}";

    @Test
    public void firstChallengeIsSetAndTheNextCrossFadesIn() throws Exception {
        ChallengeActivity activity = ChallengeScreen.start(
                ChallengeScreen.parse(String.format(OUT_OF_BAND, "Continue")), null).get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View first = content.getChildAt(0);
        assertTrue(first instanceof OutOfBandChallengeView);

        // A text challenge (acsUiType 01) replaces the out-of-band one, so both views are children
        // until the fade ends.
        activity.received(ChallengeScreen.parse("{\"acsUiType\":\"01\"}"));
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof TextChallengeView);

        // One second of looper time lets the fade run to its end, after which the old view is
        // detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, content.getChildCount());
        assertFalse(first.isAttachedToWindow());
        // Ready once the fade ended: the new view now hands its answer on.
        activity.findViewById(R.id.button_verify).performClick();
        assertEquals("NoInputChallengeInput", ShadowChallengeHandler.lastInput.getString("input"));
    }

    @Test
    public void outOfBandIsRefreshedInPlaceAndTheLoadingDialogHidden() throws Exception {
        ChallengeActivity activity = ChallengeScreen.start(
                ChallengeScreen.parse(String.format(OUT_OF_BAND, "Continue")), null).get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View shown = content.getChildAt(0);

        // processing shows the loading dialog, which ShadowDialog then reports as the latest
        // dialog.
        activity.processing();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        activity.received(ChallengeScreen.parse(String.format(OUT_OF_BAND, "Done")));
        assertFalse(loading.isShowing());
        // The same instance as before, so the view was updated in place and not replaced.
        assertSame(shown, content.getChildAt(0));
        assertEquals("Done", ((Button) activity.findViewById(R.id.button_continue)).getText().toString());
    }
}
