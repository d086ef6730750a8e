/*
 * Declares the contract for the sensor details screen. The view gets connection callbacks for
 * start, progress, error and success with sensor data. Sub-views get prepared details data or an
 * error. The presenter handles loading, teardown, back navigation, holds the sensor data and
 * starts firmware updates.
 */
package pl.miberen.logger.ui.details

import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.ui.details.utils.DetailsData

interface DetailsContract {
    interface View {
        fun onConnectStart()

        fun onConnectProgress(progress: Int, complete: Boolean)

        fun onConnectError(throwable: Throwable)

        fun onConnected(data: SensorData)
    }

    interface SubView {
        fun onConnected(detailsData: DetailsData)

        fun onConnectError()

        fun hasDialogDisplayed(): Boolean
    }

    interface Presenter {
        fun load()

        fun finalize()

        fun onBackPressed()

        fun getSensorData(): SensorData?

        fun setSensorData(sensorData: SensorData?)

        fun navigateToSensorFirmwareUpdate(
            address: String,
            name: String,
            period: Int,
            softwareVersion: SoftwareVersion,
        )

        /**
         * This overload also takes the new software version and the path of its file, besides the
         * sensor's identity, period and current version.
         */
        fun navigateToSensorFirmwareUpdate(
            address: String,
            name: String,
            period: Int,
            softwareVersion: SoftwareVersion,
            newSoftwareVersion: SoftwareVersion,
            filepath: String,
        )
    }
}
