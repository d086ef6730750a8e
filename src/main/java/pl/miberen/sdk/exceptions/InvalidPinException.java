package pl.miberen.sdk.exceptions;

/**
 * Device PIN is incorrect
 */
public class InvalidPinException extends InvalidInputException {

}
