package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.nbiot.Statistics
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.Statistics as SdkStatistics

internal class GetNBIoTStatisticsResultCallback<RESULT>(private val onSuccess: (Statistics) -> Unit) :
    OnConnectionResultCallback<SdkStatistics> {

    /**
     * Maps the SDK NB-IoT statistics before delivery; the type parameter plays no part.
     */
    override fun onResult(it: SdkStatistics) = onSuccess(StatisticsMapper.map(it))
}
