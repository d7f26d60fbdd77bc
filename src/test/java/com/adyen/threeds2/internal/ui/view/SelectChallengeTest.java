/*
 * Tests the select list for single select (acsUiType 02) and multi select (03) over three options
 * keyed sms, mail and call. The helpers start a screen and idle the main looper before each list
 * lookup so the rows are laid out. They also read every row's checkbox into an array and press
 * Next, returning what the shadow recorded. The cases cover the default and exclusive choice in
 * single select, toggling an option off in multi select, and keeping a selection across
 * recreation.
 */
package com.adyen.threeds2.internal.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.ui.activity.ChallengeActivity;
import com.adyen.threeds2.internal.ui.activity.ChallengeScreen;
import com.adyen.threeds2.internal.ui.activity.ChallengeScreen.ShadowChallengeHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowChallengeHandler.class)
public class SelectChallengeTest {

    /**
     * Returns the controller rather than the activity so that a test can recreate it.
     */
    private static ActivityController<ChallengeActivity> start(String acsUiType) throws Exception {
        return ChallengeScreen.start(ChallengeScreen.parse("{\"acsUiType\":\"" + acsUiType + "\","
                + "\"challengeSelectInfo\":[{\"sms\":\"By SMS\"},{\"mail\":\"By e-mail\"},{\"call\":\"By call\"}]}"),
                null);
    }

    private static ListView list(Activity activity) {
        // Idling on every call means rows rebuilt after a click show their new state before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.listView_selectInfoItems);
    }

    private static boolean[] checked(Activity activity) {
        ListView list = list(activity);
        boolean[] checked = new boolean[list.getChildCount()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = ((CompoundButton) list.getChildAt(i).findViewById(R.id.checkBox_selected)).isChecked();
        }
        return checked;
    }

    private static JSONObject next(Activity activity) {
        activity.findViewById(R.id.button_next).performClick();
        return ShadowChallengeHandler.lastInput;
    }

    @Test
    public void singleSelectStartsOnTheFirstAndKeepsOneChoice() throws Exception {
        ChallengeActivity activity = start("02").get();
        // Single select has the first option checked before any click.
        assertArrayEquals(new boolean[]{true, false, false}, checked(activity));

        list(activity).getChildAt(2).performClick();
        assertArrayEquals(new boolean[]{false, false, true}, checked(activity));
        // The submitted value is the option's key, "call", not its label "By call".
        assertEquals("call", next(activity).getString("challengeDataEntry"));
    }

    @Test
    public void multiSelectTogglesAndSendsNoInputWhenNothingIsSelected() throws Exception {
        ChallengeActivity activity = start("03").get();
        list(activity).getChildAt(0).performClick();
        list(activity).getChildAt(0).performClick();
        assertArrayEquals(new boolean[]{false, false, false}, checked(activity));
        // Clicking row 0 twice turns it on and then off. With nothing selected, Next sends a
        // NoInputChallengeInput rather than an empty entry.
        assertEquals("NoInputChallengeInput", next(activity).getString("input"));
    }

    @Test
    public void selectionSurvivesTheActivityBeingRecreated() throws Exception {
        ActivityController<ChallengeActivity> controller = start("03");
        list(controller.get()).getChildAt(2).performClick();
        list(controller.get()).getChildAt(1).performClick();

        // recreate destroys the activity and builds it again, so the checked rows below come from
        // the restored state and not from the old views.
        ChallengeActivity recreated = controller.recreate().get();
        assertArrayEquals(new boolean[]{false, true, true}, checked(recreated));
        // Keys are joined in the order they were clicked, not list order: row 2 (call) and then
        // row 1 (mail) give "call,mail".
        assertEquals("call,mail", next(recreated).getString("challengeDataEntry"));
    }
}
