package pl.miberen.sdk.exceptions;

/**
 * BLE callbacks are missing and library fails whole functionality
 */
public class NoCallbacksException extends BluetoothException {
}
