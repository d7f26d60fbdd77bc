/*
 * Builds challenges from JSON and launches ChallengeActivity for tests, and shadows
 * ThreeDS2ChallengeHandler so tests can read what the screen submits. parse turns a JSON string
 * into a Challenge. start clears the recorded input, puts the challenge and customization into the
 * intent extras, and runs the activity through its setup lifecycle. The shadow's
 * submitChallengeInput stores each input as JSON in the static lastInput and then calls the real
 * method. Tests therefore read lastInput only after start and after the click that submits.
 */
package com.adyen.threeds2.internal.ui.activity;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;

import com.adyen.threeds2.customization.UiCustomization;
import com.adyen.threeds2.internal.ThreeDS2ChallengeHandler;
import com.adyen.threeds2.internal.api.challenge.input.ChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;

/**
 * Test helper: parses a challenge from CRes-style JSON and starts the challenge activity with it.
 */
public final class ChallengeScreen {

    private ChallengeScreen() {
    }

    public static Challenge parse(String json) throws Exception {
        return Challenge.parse((JsonObject) Json.Default.parseToJsonElement(json));
    }

    public static ActivityController<ChallengeActivity> start(Challenge challenge, UiCustomization uiCustomization) {
        // Reset so that lastInput reflects only what this screen submits, not an earlier start; if
        // nothing is submitted, a test reads null.
        ShadowChallengeHandler.lastInput = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeActivity.class)
                .putExtra(ChallengeActivity.EXTRA_CHALLENGE, challenge)
                .putExtra(ChallengeActivity.EXTRA_UI_CUSTOMIZATION, uiCustomization);
        // setup runs create, start, post-create, resume and visible, so the controller holds an
        // activity that is already shown.
        return Robolectric.buildActivity(ChallengeActivity.class, intent).setup();
    }

    /**
     * Records what reaches ThreeDS2ChallengeHandler.submitChallengeInput, then runs the real method.
     */
    @Implements(ThreeDS2ChallengeHandler.class)
    public static class ShadowChallengeHandler {

        /** The last input handed on, as the fields it writes into the challenge request. */
        public static JSONObject lastInput;

        /**
         * Robolectric injects the handler instance this shadow is attached to.
         */
        @RealObject
        private ThreeDS2ChallengeHandler realHandler;

        @Implementation
        public void submitChallengeInput(ChallengeInput input, String whitelistingDataEntry) throws Exception {
            // The simple class name records which kind of input arrived, for example
            // TextChallengeInput; writeTo then adds that input's request fields to the same
            // object.
            lastInput = new JSONObject().put("input", input.getClass().getSimpleName());
            input.writeTo(lastInput);
            // putOpt skips a null value, so the key appears only when a whitelisting choice was
            // passed.
            lastInput.putOpt("whitelistingDataEntry", whitelistingDataEntry);
            // Reaches the unshadowed method through the @Direct reflector; calling
            // realHandler.submitChallengeInput here would enter this shadow again and recurse.
            reflector(HandlerReflector.class, realHandler).submitChallengeInput(input, whitelistingDataEntry);
        }

        @ForType(ThreeDS2ChallengeHandler.class)
        interface HandlerReflector {

            @Direct
            void submitChallengeInput(ChallengeInput input, String whitelistingDataEntry);
        }
    }
}
