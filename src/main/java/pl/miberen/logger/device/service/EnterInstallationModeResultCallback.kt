package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.InstallationData
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.InstallationData as SdkInstallationData

/**
 * The SDK installation data is mapped to the same-named domain type before delivery.
 */
internal class EnterInstallationModeResultCallback(private val onSuccess: (InstallationData) -> Unit) :
    OnConnectionResultCallback<SdkInstallationData> {

    override fun onResult(it: SdkInstallationData) = onSuccess(StatisticsMapper.map(it))
}
