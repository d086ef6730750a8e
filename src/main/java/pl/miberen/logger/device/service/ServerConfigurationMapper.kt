package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.MiberenServerConfiguration
import pl.miberen.logger.domain.model.InvalidServerConfiguration
import pl.miberen.logger.domain.model.OtherServerConfiguration
import pl.miberen.logger.domain.model.ServerConfiguration
import pl.miberen.sdk.api.connection.nbiot.ServerConfiguration.Cloud

internal object ServerConfigurationMapper {

    /**
     * MIBEREN and OTHER clouds are both resolved by address and port, so a custom server at the
     * default endpoint also reads as Miberen. Any other cloud value is kept as invalid, with its
     * endpoint.
     */
    fun map(model: pl.miberen.sdk.api.connection.nbiot.ServerConfiguration): ServerConfiguration =
        when (model.cloud) {
            // A server matching the default Miberen address and port is reported as the Miberen cloud
            Cloud.MIBEREN, Cloud.OTHER -> when {
                model.ipAddress == MiberenServerConfiguration.ipAddress &&
                    model.port == MiberenServerConfiguration.port -> MiberenServerConfiguration

                else -> OtherServerConfiguration(
                    ipAddress = model.ipAddress,
                    port = model.port,
                )
            }

            else -> InvalidServerConfiguration(
                ipAddress = model.ipAddress,
                port = model.port,
            )
        }

    /**
     * Always written as Cloud.OTHER, even for the Miberen configuration; reading it back still
     * yields Miberen when address and port match the defaults.
     */
    fun map(model: ServerConfiguration): pl.miberen.sdk.api.connection.nbiot.ServerConfiguration =
        pl.miberen.sdk.api.connection.nbiot.ServerConfiguration(
            model.ipAddress,
            model.port,
            Cloud.OTHER,
        )
}
