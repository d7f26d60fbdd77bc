/*
 * Sends one challenge request when called and returns the checked reply. call and sendMessage both
 * go through dispatch, which ends in callSend; callSend calls ChallengeApi.sendMessage and then
 * ChallengeApi.validateResponse with the stored request. Exceptions from either step leave call
 * unchanged.
 */
package com.adyen.threeds2.internal.api.challenge;

import com.adyen.threeds2.internal.api.challenge.model.MessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;

import java.util.concurrent.Callable;

final class SendTask implements Callable {
    // Counters driving the opaque branch conditions.
    private static int branchSeed = 1;
    private static int branchState;
    /**
     * Set once by the constructor; the request is sent through this instance.
     */
    private ChallengeApi api;
    private MessageRequest request;

    public static Object dispatch(Object[] args, int selector, int offset, int noise) {
        // The branch test reduces to selector + offset and ignores noise: the (~selector |
        // ~offset) and ~(selector | ~offset) terms cancel the rest. A sum of 1 goes straight to
        // callSend; any other sum recurses with -289693689 and 289693690, which sum to 1.
        int notSelector = ~selector;
        int notOffset = ~offset;
        Object result;
        if (selector * 678 + offset * -676 + notSelector * 677 + (notSelector | notOffset) * -677 + ~(selector | notOffset) * 677 != 1) {
            SendTask sendTask = (SendTask) args[0];
            int step = branchState + 101;
            branchSeed = step % 128;
            result = dispatch(new Object[]{sendTask}, -289693689, 289693690, System.identityHashCode(sendTask));
            int next = branchSeed + 52 - 1;
            branchState = next % 128;
        } else {
            result = callSend(args);
        }
        return result;
    }

    SendTask(ChallengeApi challengeApi, MessageRequest messageRequest) {
        api = challengeApi;
        request = messageRequest;
    }

    // Sends the request and validates the response against it.
    private static Object callSend(Object[] args) {
        try {
            SendTask sendTask = (SendTask) args[0];
            int seed = branchSeed;
            int seedXor = seed ^ 0x41;
            int seedCarry = -(-((seed & 0x41) << 1));
            int step = (seedXor & seedCarry) + (seedCarry | seedXor);
            branchState = step % 128;
            MessageResponse response;
            if ((step % 2 != 0 ? 95 : 0) != 95) {
                MessageResponse sent = sendTask.api.sendMessage(sendTask.request);
                response = ChallengeApi.validateResponse(sent, sendTask.request);
            } else {
                MessageResponse sent = sendTask.api.sendMessage(sendTask.request);
                response = ChallengeApi.validateResponse(sent, sendTask.request);
                int divideByZero = 9 / 0;
            }
            int state = branchState;
            int stateXor = state ^ 0xf;
            int stateCarry = -(-((state & 0xf) << 1));
            int next = (stateXor ^ stateCarry) + ((stateCarry & stateXor) << 1);
            branchSeed = next % 128;
            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object call() throws Exception {
        // The pair sums to 0, so dispatch takes one recursive step before reaching callSend.
        return dispatch(new Object[]{this}, -1167650597, 1167650597, System.identityHashCode(this));
    }

    private MessageResponse sendMessage() throws ThreeDS2ChallengeException {
        // The pair sums to 1, so dispatch reaches callSend directly.
        return (MessageResponse) dispatch(new Object[]{this}, -289693689, 289693690, System.identityHashCode(this));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
