package com.adyen.threeds2.internal.api;

/**
 * Receives the outcome of an asynchronous call: either its result or the exception it failed with.
 *
 * @param <T> the type of the result
 */
public interface Callback<T> {

    /**
     * Called with the result of a call that completed.
     */
    void onResponse(T response);

    /**
     * Called with the exception of a call that failed, together with a message describing it.
     */
    void onFailure(Throwable throwable, String message);
}
