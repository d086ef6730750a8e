package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.BatteryStatistics
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.BatteryStatistics as SdkBatteryStatistics

internal class GetBatteryStatisticsResultCallback(private val onSuccess: (BatteryStatistics) -> Unit) :
    OnConnectionResultCallback<SdkBatteryStatistics> {

    /**
     * The SDK statistics are mapped before delivery, although both sides share the same type name.
     */
    override fun onResult(it: SdkBatteryStatistics) = onSuccess(StatisticsMapper.map(it))
}
