package pl.miberen.sdk.exceptions;

/**
 * Missing location permission
 */
public class MissingLocationPermissionException extends SdkException {
}
