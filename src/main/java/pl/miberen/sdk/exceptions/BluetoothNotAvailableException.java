package pl.miberen.sdk.exceptions;

/**
 * Bluetooth is not supported by this device
 */
public class BluetoothNotAvailableException extends BluetoothException {
}
