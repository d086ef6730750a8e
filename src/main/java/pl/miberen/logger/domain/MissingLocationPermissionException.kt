/*
 * Exception type, carrying no message, that signals the location permission has not been granted.
 */
package pl.miberen.logger.domain

class MissingLocationPermissionException : Exception()
