/*
 * Base unchecked exception that every shown SDK exception extends; it derives from
 * RuntimeException, so callers need not declare it, and each constructor hands its arguments
 * straight to the parent.
 */
package pl.miberen.sdk.exceptions;

/**
 * Generic exception thrown by SDK
 */
public class SdkException extends RuntimeException {
    public SdkException() {
        super();
    }

    public SdkException(String message) {
        super(message);
    }

    public SdkException(Throwable throwable) {
        super(throwable);
    }

    public SdkException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
