/*
 * Bridges a finished SDK download to two lambdas: progress first, then the device details and
 * records, which SensorMapper turns into a SensorDetails and a list of MeasurementBundle.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.model.SensorDetails
import pl.miberen.sdk.api.connection.DeviceDetails
import pl.miberen.sdk.api.connection.OnDownloadResultCallback
import pl.miberen.sdk.api.connection.Record

internal class ConnectDownloadResultCallback(
    private val onProgress: (Pair<Int, Boolean>) -> Unit,
    private val onSuccess: (Pair<SensorDetails, List<MeasurementBundle>>) -> Unit
) : OnDownloadResultCallback {

    override fun onComplete(sensorInfo: DeviceDetails, records: List<Record>) {
        // Progress 100 with true is the final pair; ConnectProgressCallback sends every earlier
        // pair with false.
        onProgress(100 to true)
        onSuccess(SensorMapper.map(sensorInfo, records))
    }
}
