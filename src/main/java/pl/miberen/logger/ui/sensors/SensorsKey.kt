/*
 * Parceler navigation key for the sensors screen that supplies its layout.
 */
package pl.miberen.logger.ui.sensors

import org.parceler.Parcel

import pl.miberen.logger.R
import pl.miberen.logger.ui.Navigation

@Parcel
class SensorsKey : Navigation.ClassKey() {
    override fun getLayoutId() = R.layout.screen_sensors
}
