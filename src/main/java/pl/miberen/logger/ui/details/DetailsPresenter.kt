/*
 * Drives the details screen. load clears any held SensorData, tells the view a connection is
 * starting, then runs the connect use case with the key's serial and encryption key. Progress,
 * success and error callbacks go to the view, and success also stores the data. The navigation
 * methods open a firmware update screen through Flow. The injected use case must be set before
 * load or finalize runs.
 */
package pl.miberen.logger.ui.details

import flow.Flow

import javax.inject.Inject

import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.usecase.sensor.ConnectToSensorUseCase
import pl.miberen.logger.ui.firmware.FirmwareUpdateKey
import pl.miberen.logger.utils.bundledFirmwareVersion5x

import timber.log.Timber

class DetailsPresenter @Inject constructor(
    private val view: DetailsContract.View,
    private val flowInstance: Flow,
    private val detailsKey: DetailsKey
) : DetailsContract.Presenter {

    /**
     * Field injection fills this after construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var connectToSensorUseCase: ConnectToSensorUseCase

    /**
     * Stays null until a connection succeeds and is cleared on every load; setSensorData lets a
     * caller put a value back.
     */
    private var sensorData: SensorData? = null

    override fun getSensorData() = sensorData

    override fun setSensorData(sensorData: SensorData?) {
        this.sensorData = sensorData
    }

    private fun connect() {

        connectToSensorUseCase(
            detailsKey.serial,
            detailsKey.encryptionKey,
            onProgress = { (progress, isFinished) ->
                view.onConnectProgress(progress, isFinished == true)
            },
            onSuccess = {
                sensorData = it
                view.onConnected(it)
            },
            onError = { exception ->
                Timber.w(exception, "Exception during processing measurements")
                view.onConnectError(exception)
            }
        )
    }

    private fun resetCurrentData() {
        sensorData = null
    }

    override fun finalize() {
        // Cancels any connection still running, so callbacks stop reaching the view.
        connectToSensorUseCase.cancel()
    }

    override fun load() {
        // Clearing first means getSensorData returns null for the whole time the new connection
        // runs.
        resetCurrentData()
        view.onConnectStart()
        connect()
    }

    override fun navigateToSensorFirmwareUpdate(address: String, name: String, period: Int, softwareVersion: SoftwareVersion) {
        // This overload targets the bundled firmware version; the other one passes the target
        // version and file path given by the caller.
        flowInstance.set(FirmwareUpdateKey(address, name, period, softwareVersion, bundledFirmwareVersion5x))
    }

    override fun onBackPressed() {
        // goBack gives false when there is nowhere to go back to; that case is only logged.
        if (!flowInstance.goBack()) {
            Timber.w("Flow tried to go back but couldn't")
        }
    }

    override fun navigateToSensorFirmwareUpdate(
        address: String,
        name: String,
        period: Int,
        softwareVersion: SoftwareVersion,
        newSoftwareVersion: SoftwareVersion,
        filepath: String
    ) {
        flowInstance.set(FirmwareUpdateKey(address, name, period, softwareVersion, newSoftwareVersion, filepath))
    }
}
