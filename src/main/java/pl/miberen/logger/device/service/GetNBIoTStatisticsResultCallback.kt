/*
 * Receives SDK NB-IoT Statistics, converts them through StatisticsMapper into the domain
 * NBIoTStats type and passes the result to the success lambda, with no error path.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.NBIoTStats
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.Statistics as SdkStatistics

internal class GetNBIoTStatisticsResultCallback(private val onSuccess: (NBIoTStats) -> Unit) :
    OnConnectionResultCallback<SdkStatistics> {

    /**
     * Maps the SDK NB-IoT statistics before delivery.
     */
    override fun onResult(it: SdkStatistics) = onSuccess(StatisticsMapper.map(it))
}
