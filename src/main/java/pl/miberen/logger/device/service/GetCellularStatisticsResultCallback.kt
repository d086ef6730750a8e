/*
 * Receives SDK cellular statistics, converts them with StatisticsMapper into the domain
 * CellularStats type and passes the result to the success lambda.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.CellularStats
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.CellularStatistics as SdkCellularStatistics

internal class GetCellularStatisticsResultCallback(private val onSuccess: (CellularStats) -> Unit) :
    OnConnectionResultCallback<SdkCellularStatistics> {

    override fun onResult(it: SdkCellularStatistics) = onSuccess(StatisticsMapper.map(it))
}
