/*
 * Bundles a gateway's network settings as plain strings, plus a flag that chooses DHCP.
 */
package pl.miberen.logger.domain.model

data class GatewayNetworkConfiguration(
    val ipAddress: String,
    val gateway: String,
    val mask: String,
    val dns: String,
    val ntp: String,
    val useDHCP: Boolean
)
