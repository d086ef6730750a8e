/*
 * A server configuration built from an address and a port, which it passes unchanged to
 * OtherServerConfiguration.
 */
package pl.miberen.logger.domain.model

class InvalidServerConfiguration(
    ipAddress: String,
    port: Int,
) : OtherServerConfiguration(ipAddress, port)
