/*
 * Converts a map of SDK thresholds into domain thresholds and delivers it; an empty map yields an
 * empty map.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.Threshold
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.threshold.Threshold as SdkThreshold

internal class GetThresholdsResultCallback(private val onSuccess: (Map<Int, Threshold>) -> Unit) :
    OnConnectionResultCallback<Map<Int, SdkThreshold>> {

    override fun onResult(rawThresholds: Map<Int, SdkThreshold>) {
        onSuccess(
            rawThresholds.mapValues {
                // Only values pass through ThresholdMapper; each Int key and the entry order stay
                // the same, so an entry keyed 3 stays keyed 3.
                ThresholdMapper.map(it.value)
            }
        )
    }
}
