/*
 * Converts gateway network and server settings between SDK and domain types in both directions.
 * Fields are renamed on the way, so gate becomes gateway, netMask becomes mask, isDHCPEnabled
 * becomes useDHCP and cloudUUID becomes token.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration
import pl.miberen.sdk.api.connection.gateway.ServerConfiguration

internal object GatewayMapper {

    fun map(model: NetworkConfiguration) =
        GatewayNetworkConfiguration(
            ipAddress = model.ipAddress,
            gateway = model.gate,
            mask = model.netMask,
            dns = model.dns,
            ntp = model.ntp,
            useDHCP = model.isDHCPEnabled,
        )

    /**
     * The SDK constructor takes positional arguments in the order DHCP flag, IP, mask, gateway,
     * DNS, NTP. Reordering arguments of the same type would still compile.
     */
    fun map(model: GatewayNetworkConfiguration) =
        NetworkConfiguration(
            model.useDHCP,
            model.ipAddress,
            model.mask,
            model.gateway,
            model.dns,
            model.ntp,
        )

    fun map(model: ServerConfiguration) =
        GatewayServerConfiguration(
            address = model.address,
            port = model.port,
            token = model.cloudUUID,
            isTlsEnabled = model.isTlsEnabled,
            isSyncEnabled = model.isSyncEnabled,
        )

    /**
     * Arguments are positional: sync flag, token, port, TLS flag, address. The token is the value
     * the opposite overload reads from cloudUUID.
     */
    fun map(model: GatewayServerConfiguration) =
        ServerConfiguration(
            model.isSyncEnabled,
            model.token,
            model.port,
            model.isTlsEnabled,
            model.address,
        )
}
