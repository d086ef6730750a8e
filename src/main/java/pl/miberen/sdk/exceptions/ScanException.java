package pl.miberen.sdk.exceptions;

/**
 * Generic error which prevents scanning
 */
public class ScanException extends SdkException {

}
