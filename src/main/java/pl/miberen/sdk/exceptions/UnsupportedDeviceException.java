package pl.miberen.sdk.exceptions;

/**
 * Device is not supported by the library (disabled or invalid manufacturer data type)
 */
public class UnsupportedDeviceException extends SdkException {

    /**
     * A message is required to say why the device was rejected.
     */
    public UnsupportedDeviceException(String message) {
        super(message);
    }
}
