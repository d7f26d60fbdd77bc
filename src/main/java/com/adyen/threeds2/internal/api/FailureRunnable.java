/*
 * Carries a failed task's exception and message to the main thread. Executable.fail() builds one
 * and hands it to runOnMainThread. run() then passes the instance to dispatch, which calls
 * onFailure on the Executable's callback with the stored values.
 */
package com.adyen.threeds2.internal.api;

final class FailureRunnable implements Runnable {
    private static int flowState = 0;
    private static int flowStateNext = 1;
    private Executable executable;
    private Exception exception;
    private String message;

    /**
     * Only args[0] is read; tag, tagComplement and identityHash are not used here.
     */
    public static Object dispatch(Object[] args, int tag, int tagComplement, int identityHash) {
        FailureRunnable runnable = (FailureRunnable) args[0];
        int step = flowState + 103;
        flowStateNext = step % 128;
        // The callback is read from the Executable when delivery happens, not when this object is
        // built.
        runnable.executable.callback.onFailure(runnable.exception, runnable.message);
        int next = flowState + 83;
        flowStateNext = next % 128;
        return null;
    }

    FailureRunnable(Executable executable, Exception exception, String message) {
        this.executable = executable;
        this.exception = exception;
        this.message = message;
    }

    @Override
    public final void run() {
        dispatch(new Object[]{this}, 724291268, -724291268, System.identityHashCode(this));
    }
}
