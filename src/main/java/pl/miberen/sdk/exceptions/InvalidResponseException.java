package pl.miberen.sdk.exceptions;

/**
 * Sent and received bytes do not match
 */
public class InvalidResponseException extends ConnectionException {

    /**
     * Only a message constructor is provided; the mismatch detail must be supplied by the caller.
     */
    public InvalidResponseException(String message) {
        super(message);
    }
}
