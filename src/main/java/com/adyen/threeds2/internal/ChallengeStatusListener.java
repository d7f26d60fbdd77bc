package com.adyen.threeds2.internal;

import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;

/**
 * Hears the progress and the outcome of a challenge message exchange.
 */
public interface ChallengeStatusListener {

    /** A challenge request is being sent. */
    void processing();

    /** The ACS sent the next challenge screen. */
    void received(Challenge challenge);

    /** The challenge ended with a final transaction status. */
    void completed(CompletionEvent completionEvent);

    /** The cardholder cancelled the challenge. */
    void cancelled();

    /** The challenge timed out. */
    void timedout();

    /** The exchange failed with a protocol error. */
    void protocolError(ProtocolErrorEvent protocolErrorEvent);

    /** The exchange failed with a runtime error. */
    void runtimeError(RuntimeErrorEvent runtimeErrorEvent);
}
