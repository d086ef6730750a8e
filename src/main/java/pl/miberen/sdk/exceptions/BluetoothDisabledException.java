package pl.miberen.sdk.exceptions;

/**
 * Android bluetooth service is disabled
 */
public class BluetoothDisabledException extends ServiceDisabledException {
}
