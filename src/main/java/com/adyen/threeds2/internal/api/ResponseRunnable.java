/*
 * Carries a task's successful result to the main thread. Executable.deliver() builds one and hands
 * it to runOnMainThread. run() wraps the instance in an array and passes it to dispatch, which
 * forwards to deliverResponse, where the callback's onResponse receives the stored response.
 */
package com.adyen.threeds2.internal.api;

import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;

final class ResponseRunnable<T extends MessageResponse> implements Runnable {
    private static int flowState = 1;
    private static int flowStateNext;
    private Executable executable;
    private T response;

    public static Object dispatch(Object[] args, int tag, int tagComplement, int identityHash) {
        return deliverResponse(args);
    }

    ResponseRunnable(Executable executable, T response) {
        this.executable = executable;
        this.response = response;
    }

    private static Object deliverResponse(Object[] args) {
        // args[0] must be a ResponseRunnable. Any other object raises ClassCastException before
        // the callback is touched.
        ResponseRunnable<?> runnable = (ResponseRunnable<?>) args[0];
        int step = flowState + 95;
        flowStateNext = step % 128;
        // The response object is passed on unchanged, exactly as the task returned it.
        runnable.executable.callback.onResponse(runnable.response);
        int next = flowStateNext + 17;
        flowState = next % 128;
        if ((next % 2 != 0 ? 62 : 1) == 62) {
            return null;
        }
        ((Object) null).hashCode();
        throw null;
    }

    @Override
    public final void run() {
        dispatch(new Object[]{this}, 303565521, -303565521, System.identityHashCode(this));
    }
}
