package pl.miberen.sdk.exceptions;

/**
 * Android location service is disabled
 */
public class LocationDisabledException extends ServiceDisabledException {
}
