/*
 * A single shared instance of the server configuration, built from a fixed address and port.
 */
package pl.miberen.logger.domain.model

object MiberenServerConfiguration : ServerConfiguration(ipAddress = "203.0.113.10", port = 5683)
