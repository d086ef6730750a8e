/*
 * Sealed base holding IP address and port; subclasses must share its package and module.
 */
package pl.miberen.logger.domain.model

sealed class ServerConfiguration(val ipAddress: String, val port: Int)
