package pl.miberen.sdk.exceptions;

/**
 * Unknown error in code
 */
public class GattErrorException extends GattException {
}
