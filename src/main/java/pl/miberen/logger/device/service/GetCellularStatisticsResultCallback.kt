package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.nbiot.CellularStatistics
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.CellularStatistics as SdkCellularStatistics

internal class GetCellularStatisticsResultCallback<RESULT>(private val onSuccess: (CellularStatistics) -> Unit) :
    OnConnectionResultCallback<SdkCellularStatistics> {

    /**
     * The SDK cellular statistics are mapped before delivery, so callers never receive the raw SDK
     * object directly.
     */
    override fun onResult(it: SdkCellularStatistics) = onSuccess(StatisticsMapper.map(it))
}
