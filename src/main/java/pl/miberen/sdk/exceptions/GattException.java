package pl.miberen.sdk.exceptions;

/**
 * One of bluetooth gatt related errors
 */
public class GattException extends ConnectionException {
}
