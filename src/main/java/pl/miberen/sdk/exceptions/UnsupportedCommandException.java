package pl.miberen.sdk.exceptions;

/**
 * Command is not supported by firmware version in the sensor
 */
public class UnsupportedCommandException extends SdkException {

    /**
     * Both forms exist so that callers may omit or include the detail about the firmware limit.
     */
    public UnsupportedCommandException() {
        super();
    }

    public UnsupportedCommandException(String message) {
        super(message);
    }
}
