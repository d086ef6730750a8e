/*
 * Open server configuration passing an IP address and port straight to its base.
 */
package pl.miberen.logger.domain.model

open class OtherServerConfiguration(ipAddress: String, port: Int) : ServerConfiguration(ipAddress, port)
