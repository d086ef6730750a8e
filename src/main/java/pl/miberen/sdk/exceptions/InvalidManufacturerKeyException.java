package pl.miberen.sdk.exceptions;

/**
 * Manufacturer key format is incorrect
 */
public class InvalidManufacturerKeyException extends InvalidInputException {

}
