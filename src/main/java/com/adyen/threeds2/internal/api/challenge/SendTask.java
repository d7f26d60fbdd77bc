package com.adyen.threeds2.internal.api.challenge;

import com.adyen.threeds2.internal.api.challenge.model.MessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;

import java.util.concurrent.Callable;

final class SendTask implements Callable {
    // Counters driving the opaque branch conditions.
    private static int branchSeed = 1;
    private static int branchState;
    private ChallengeApi api;
    private MessageRequest request;

    public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
        int i3 = ~i;
        int i4 = ~i1;
        Object a;
        if (i * 678 + i1 * -676 + i3 * 677 + (i3 | i4) * -677 + ~(i | i4) * 677 != 1) {
            SendTask sendTask = (SendTask) objArr[0];
            int i5 = branchState + 101;
            branchSeed = i5 % 128;
            int i6 = i5 % 2;
            a = (MessageResponse) dispatch(new Object[]{sendTask}, -289693689, 289693690, System.identityHashCode(sendTask));
            int i7 = branchSeed + 52 - 1;
            branchState = i7 % 128;
            int i8 = i7 % 2;
        } else {
            a = callSend(objArr);
        }
        return a;
    }

    SendTask(ChallengeApi challengeApi, MessageRequest messageRequest) {
        api = challengeApi;
        request = messageRequest;
    }

    // Sends the request and validates the response against it.
    private static Object callSend(Object[] objArr) {
        try {
            SendTask sendTask = (SendTask) objArr[0];
            int i = branchSeed;
            int i1 = i ^ 0x41;
            int i2 = -(-((i & 0x41) << 1));
            int i3 = (i1 & i2) + (i2 | i1);
            branchState = i3 % 128;
            MessageResponse response;
            if ((i3 % 2 != 0 ? 95 : 0) != 95) {
                MessageResponse sent = sendTask.api.sendMessage(sendTask.request);
                response = ChallengeApi.validateResponse(sent, sendTask.request);
            } else {
                MessageResponse sent = sendTask.api.sendMessage(sendTask.request);
                response = ChallengeApi.validateResponse(sent, sendTask.request);
                int i4 = 9 / 0;
            }
            int state = branchState;
            int i4 = state ^ 0xf;
            int i5 = -(-((state & 0xf) << 1));
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            branchSeed = i6 % 128;
            int i7 = i6 % 2;
            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object call() throws Exception {
        return dispatch(new Object[]{this}, -1167650597, 1167650597, System.identityHashCode(this));
    }

    private MessageResponse sendMessage() throws ThreeDS2ChallengeException {
        return (MessageResponse) dispatch(new Object[]{this}, -289693689, 289693690, System.identityHashCode(this));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
