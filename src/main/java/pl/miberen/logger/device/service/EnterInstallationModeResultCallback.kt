package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.nbiot.InstallationData
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.InstallationData as SdkInstallationData

/**
 * The type parameter is never used; the SDK installation data is mapped to the same-named type
 * before delivery.
 */
internal class EnterInstallationModeResultCallback<RESULT>(private val onSuccess: (InstallationData) -> Unit) :
    OnConnectionResultCallback<SdkInstallationData> {

    override fun onResult(it: SdkInstallationData) = onSuccess(StatisticsMapper.map(it))
}
