package pl.miberen.logger.ui.cloud.details.utils

import androidx.annotation.DrawableRes
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails

/**
 * Common interface for sub views inside the cloud details pager.
 */
interface CloudDetailsPagerSubView {
    /**
     * The drawable resource ID of the icon of this sub view.
     */
    @get:DrawableRes
    val iconId: Int

    /**
     * Checks whether this sub view has any modal dialog displayed at the moment.
     */
    fun hasDialogDisplayed(): Boolean

    /**
     * Callback called when the device was connected to the app.
     */
    fun onConnected(data: Sensor, details: CloudSensorDetails)

    /**
     * Callback called when connecting to the device failed.
     */
    fun onConnectError()
}
