/*
 * Server connection settings for a gateway; the TLS flag is the only nullable field.
 */
package pl.miberen.logger.domain.model

data class GatewayServerConfiguration(
    val address: String,
    val port: Int,
    val token: String,
    val isTlsEnabled: Boolean?,
    val isSyncEnabled: Boolean
)
