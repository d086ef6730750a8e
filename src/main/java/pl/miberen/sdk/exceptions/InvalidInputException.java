package pl.miberen.sdk.exceptions;

/**
 * One of passed arguments are incorrect
 */
public class InvalidInputException extends SdkException {
    /**
     * Package-private, so only subclasses in this package can be created without a message.
     */
    InvalidInputException() {
    }

    public InvalidInputException(String message) {
        super(message);
    }
}
