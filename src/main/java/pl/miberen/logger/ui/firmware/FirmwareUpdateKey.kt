/*
 * Navigation key for the firmware update screen that holds the device serial, name, period,
 * current and target software versions and an optional bootloader path. Parceler's bean mode fills
 * it through setters, so it needs the defaulted no-argument constructor.
 */
package pl.miberen.logger.ui.firmware

import org.parceler.Parcel

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.ui.Navigation

@Parcel(Parcel.Serialization.BEAN)
data class FirmwareUpdateKey(
    var serial: String = "",
    var name: String = "",
    var period: Int = 0,
    var softwareVersion: SoftwareVersion = SoftwareVersion(0, 0),
    var toSoftwareVersion: SoftwareVersion = SoftwareVersion(0, 0),
    var customBootloaderFilepath: String? = null
) : Navigation.ClassKey() {

    override fun getLayoutId() = R.layout.screen_firmware_update

    /**
     * Equality rests only on the base key and the serial, so keys that differ in versions, period
     * or path still match. hashCode below mixes the same two parts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FirmwareUpdateKey

        if (serial != other.serial) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + serial.hashCode()
        return result
    }
}
