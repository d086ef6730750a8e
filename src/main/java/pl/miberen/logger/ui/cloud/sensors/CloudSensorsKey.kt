/*
 * Parceler-serializable navigation key that maps the cloud sensors screen to its layout.
 */
package pl.miberen.logger.ui.cloud.sensors

import org.parceler.Parcel

import pl.miberen.logger.R
import pl.miberen.logger.ui.Navigation

@Parcel
class CloudSensorsKey() : Navigation.ClassKey() {
    override fun getLayoutId() = R.layout.screen_cloud_sensors
}
