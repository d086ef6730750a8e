package pl.miberen.sdk.exceptions;

/**
 * Gateway password is incorrect
 */
public class InvalidGatewayPasswordException extends InvalidInputException {

}
