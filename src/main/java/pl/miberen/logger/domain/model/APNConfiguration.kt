/*
 * Models an APN setting as an access point name plus a flag saying whether it is automatic.
 */
package pl.miberen.logger.domain.model

sealed class APNConfiguration(val apn: String, val isAutomatic: Boolean)
