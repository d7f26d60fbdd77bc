package com.adyen.threeds2.internal.api;

/**
 * Carries an exception and its message to the callback's onFailure on whichever thread runs it.
 */
final class FailureRunnable implements Runnable {
    private static int flowState = 0;
    private static int flowStateNext = 1;
    private Executable executable;
    private Exception exception;
    private String message;

    /**
     * Only objArr[0] is read; tag, tagComplement and identityHash are not used here.
     */
    public static Object dispatch(Object[] objArr, int tag, int tagComplement, int identityHash) {
        FailureRunnable runnable = (FailureRunnable) objArr[0];
        int i = flowState + 103;
        flowStateNext = i % 128;
        int i1 = i % 2;
        // onFailure gets the exception together with the message decoded in Executable.run.
        runnable.executable.callback.onFailure(runnable.exception, runnable.message);
        int i2 = flowState + 83;
        flowStateNext = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    FailureRunnable(Executable executable2, Exception exc, String str) {
        this.executable = executable2;
        this.exception = exc;
        this.message = str;
    }

    @Override
    public final void run() {
        dispatch(new Object[]{this}, 724291268, -724291268, System.identityHashCode(this));
    }
}
