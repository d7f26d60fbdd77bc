package com.adyen.threeds2.internal.result

import com.adyen.threeds2.internal.result.models.TransactionIdentifiers

/** Result of an operation. */
internal sealed interface Result<out T> {

    /** Success [Result]. */
    data class Success<T>(val value: T) : Result<T> {
        /**
         * Never throws; the value is returned as stored, even if T is nullable and it is null.
         */
        override fun getOrThrow(): T {
            return value
        }
    }

    /**
     * Failure [Result].
     *
     * @param resultCode The [ResultCode] of the error.
     * @param cause The cause as a [Throwable] that will be thrown when [getOrThrow] is called.
     * @param messageField The [MessageField] that relates to the cause of the failure.
     * @param transactionIdentifiers The [TransactionIdentifiers] of the transaction.
     */
    data class Failure(
        val resultCode: ResultCode,
        val cause: Throwable,
        val messageField: MessageField = MessageField.NONE,
        val transactionIdentifiers: TransactionIdentifiers = TransactionIdentifiers(),
    ) : Result<Nothing> {
        /**
         * Rethrows the stored cause object itself rather than wrapping it, so callers catch its
         * original type and stack trace; the Nothing return type lets a Failure stand in for any
         * Result<T>.
         */
        override fun getOrThrow(): Nothing {
            throw cause
        }
    }

    /** Get the contained value or throw the exception in case of Result.Failure. */
    fun getOrThrow(): T
}
