package pl.miberen.sdk.exceptions;

/**
 * Device is being used by different app
 */
public class DeviceIsBusyException extends SdkException {
}
