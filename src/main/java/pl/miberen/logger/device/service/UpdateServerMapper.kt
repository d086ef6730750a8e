/*
 * Copies the update-server IP address, UDP port and CoAP port field for field between the domain
 * model and the SDK's NB-IoT type, with no checks or defaults in either direction.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.UpdateServerConfiguration
import pl.miberen.sdk.api.connection.nbiot.UpdateServerConfiguration as NBUpdateServerConfig

object UpdateServerMapper {
    fun map(model: UpdateServerConfiguration) = NBUpdateServerConfig(
        model.ipAddress,
        model.udpPort,
        model.coapPort
    )

    fun map(model: NBUpdateServerConfig): UpdateServerConfiguration {
        return UpdateServerConfiguration(
            ipAddress = model.ipAddress,
            udpPort = model.udpPort,
            coapPort = model.coapPort
        )
    }
}
