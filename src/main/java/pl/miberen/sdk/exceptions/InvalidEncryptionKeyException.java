package pl.miberen.sdk.exceptions;

/**
 * Encryption key format is incorrect
 */
public class InvalidEncryptionKeyException extends InvalidInputException {

}
