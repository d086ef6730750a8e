package pl.miberen.sdk.exceptions;

/**
 * One of connection related errors
 */
public class ConnectionException extends SdkException {

    /**
     * Both constructors are kept so that the message-less subclasses can call super().
     */
    public ConnectionException() {
        super();
    }

    public ConnectionException(String message) {
        super(message);
    }
}
