/*
 * Takes the SDK's UpdateServerConfiguration result, converts it with UpdateServerMapper into the
 * domain type of the same name, and passes that to onSuccess. The SDK type is aliased to avoid the
 * name clash.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.UpdateServerConfiguration
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.UpdateServerConfiguration as SDKUpdateServerConfiguration

internal class UpdateServerConfigurationConnectionCallback(
    private val onSuccess: (UpdateServerConfiguration) -> Unit,
) : OnConnectionResultCallback<SDKUpdateServerConfiguration> {

    override fun onResult(result: SDKUpdateServerConfiguration) {
        onSuccess(UpdateServerMapper.map(result))
    }
}
