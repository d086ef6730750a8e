package pl.miberen.sdk.exceptions;

/**
 * One of android phone services are disabled
 */
public class ServiceDisabledException extends SdkException {
}
