package pl.miberen.sdk.exceptions;

/**
 * Connection was closed
 */
public class GattDisconnectedException extends GattException {
}
