/*
 * APN configuration from an APN string, always passing false to the base.
 */
package pl.miberen.logger.domain.model

class ManualAPNConfiguration(apn: String) : APNConfiguration(apn, false)
