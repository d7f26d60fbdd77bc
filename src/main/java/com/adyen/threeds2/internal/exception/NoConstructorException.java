package com.adyen.threeds2.internal.exception;

/**
 * Thrown by the private constructor of a class that only holds static members, so that the class
 * is never instantiated, not even through reflection.
 */
public final class NoConstructorException extends RuntimeException {
}
