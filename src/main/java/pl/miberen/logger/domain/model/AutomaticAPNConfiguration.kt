/*
 * APN configuration with isAutomatic set to true, and every instance carries the same constant
 * apn.
 */
package pl.miberen.logger.domain.model

class AutomaticAPNConfiguration : APNConfiguration("", true)
