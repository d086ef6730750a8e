package pl.miberen.sdk.exceptions;

/**
 * Sent and received checksum do not match
 */
public class InvalidCrcException extends ConnectionException {

    /**
     * Only a message constructor exists, so every throw site must describe the mismatch.
     */
    public InvalidCrcException(String message) {
        super(message);
    }
}
