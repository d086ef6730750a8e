/*
 * Converts the SDK NB-IoT ServerConfiguration with ServerConfigurationMapper and passes it on; the
 * SDK type is fully qualified because the imported domain type has the same simple name.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.ServerConfiguration
import pl.miberen.sdk.api.connection.OnConnectionResultCallback

internal class GetServerConfigurationResultCallback(private val onSuccess: (ServerConfiguration) -> Unit) :
    OnConnectionResultCallback<pl.miberen.sdk.api.connection.nbiot.ServerConfiguration> {

    override fun onResult(it: pl.miberen.sdk.api.connection.nbiot.ServerConfiguration) =
        onSuccess(ServerConfigurationMapper.map(it))
}
