package pl.miberen.sdk.exceptions;

/**
 * Device name is incorrect
 */
public class InvalidNameException extends InvalidInputException {

}
