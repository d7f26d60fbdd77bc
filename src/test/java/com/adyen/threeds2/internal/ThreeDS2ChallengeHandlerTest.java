/*
 * Drives the challenge handler singleton from start to its first failure and checks that it stays
 * inactive afterwards. start throws a LinkageError, which thrownIn traces through the cause chain
 * to a static initializer. A cancel input is then submitted and the main looper idled. The
 * listener only appends callback names to a list, so the final empty list means that no callback
 * of any kind ran, processing included.
 */
package com.adyen.threeds2.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest;
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThreeDS2ChallengeHandlerTest {

    /**
     * The first request stops before it is sent: building the client loads ChallengeApi, whose static
     * initializer reads Charsets.UTF_8, and the charset name that Charsets decodes is hidden.
     */
    @Test
    public void startStopsAtChallengeApiClassInit() {
        List<String> heard = new ArrayList<>();
        // Only the identifiers and the message version are set; the app URL, the input and the
        // whitelisting entry are null, as in a first request.
        ChallengeMessageRequest request = new ChallengeMessageRequest(
                new TransactionIdentifiers("server-id", "acs-id", "sdk-id"), null, "2.2.0", null, null);
        // getInstance returns a shared handler, so the checks below see whatever state start left
        // on that same instance.
        ThreeDS2ChallengeHandler handler = ThreeDS2ChallengeHandler.getInstance();

        LinkageError error = assertThrows(LinkageError.class,
                () -> handler.start("http://127.0.0.1:9/acs", null, request, 5, listener(heard)));
        assertTrue(thrownIn(error, "com.adyen.threeds2.internal.api.challenge.ChallengeApi"));

        // The handler never became active: input is dropped and the listener hears nothing.
        handler.submitChallengeInput(new CancelledChallengeInput(), null);
        // Idling runs anything submitChallengeInput posted to the main looper, so a posted
        // callback would be recorded before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), heard);
    }

    /** True if the error or one of its causes passed through the static initializer of the class. */
    private static boolean thrownIn(Throwable error, String className) {
        // Causes are walked because the frame of the static initializer sits in the stack trace of
        // the exception it threw, which the LinkageError carries as its cause.
        for (Throwable t = error; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                // "<clinit>" is the JVM name of a static initializer; matching the class name as
                // well keeps ordinary methods and other classes from counting.
                if (element.getClassName().equals(className) && element.getMethodName().equals("<clinit>")) {
                    return true;
                }
            }
        }
        // No frame of that class's initializer was found anywhere in the chain.
        return false;
    }

    private static ChallengeStatusListener listener(List<String> heard) {
        // Each callback records only its name, in call order, so the list would show the sequence
        // of any events that fired.
        return new ChallengeStatusListener() {
            @Override
            public void processing() {
                heard.add("processing");
            }

            @Override
            public void received(Challenge challenge) {
                heard.add("received");
            }

            @Override
            public void completed(CompletionEvent completionEvent) {
                heard.add("completed");
            }

            @Override
            public void cancelled() {
                heard.add("cancelled");
            }

            @Override
            public void timedout() {
                heard.add("timedout");
            }

            @Override
            public void protocolError(ProtocolErrorEvent protocolErrorEvent) {
                heard.add("protocolError");
            }

            @Override
            public void runtimeError(RuntimeErrorEvent runtimeErrorEvent) {
                heard.add("runtimeError");
            }
        };
    }
}
