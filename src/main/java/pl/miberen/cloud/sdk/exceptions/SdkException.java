/*
 * Unchecked exception for SDK errors; its four constructors hand message and cause straight to
 * RuntimeException.
 */
package pl.miberen.cloud.sdk.exceptions;

public class SdkException extends RuntimeException {
    public SdkException() {
    }

    public SdkException(String message) {
        super(message);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
