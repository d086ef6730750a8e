package pl.miberen.sdk.exceptions;

/**
 * One of bluetooth related errors
 */
public class BluetoothException extends SdkException {
}
