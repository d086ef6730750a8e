/*
 * Carries the serial, name, encryption settings, firmware version and capability flags of one
 * sensor as the navigation key for the details screen. It travels between screens as a parcel
 * through DetailsKey$$Parcelable. Two keys count as the same screen when the ClassKey comparison
 * passes and the serials match, whatever their other fields hold.
 */
package pl.miberen.logger.ui.details

import org.parceler.Parcel

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.ui.Navigation

/**
 * Bean mode reads and writes through properties, so every field is a var and every parameter has a
 * default, which gives the empty constructor that DetailsKey$$Parcelable.read fills in field by
 * field.
 */
@Parcel(Parcel.Serialization.BEAN)
data class DetailsKey(
    var serial: String = "",
    var name: String = "",
    var encryptionKey: String = "",
    var encryptionStatus: Sensor.EncryptionStatus = Sensor.EncryptionStatus.NOT_SUPPORTED,
    var period: Int = 0,
    var isNBIoT: Boolean = false,
    var isBinary: Boolean = false,
    var softwareVersion: SoftwareVersion = SoftwareVersion(0, 0),
    var shouldUpdateFirmware: Boolean = false,
    var isBatteryOk: Boolean = true,
    var isPowerUser: Boolean = false,
    var supportsCalibration: Boolean = false,
    var supportsPulseCountConversion: Boolean = false
) : Navigation.ClassKey() {
    override fun getLayoutId() = R.layout.screen_details

    // Only the serial decides whether two keys point to the same sensor
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The ClassKey comparison must pass as well, so a matching serial alone is not enough.
        if (!super.equals(other)) return false

        other as DetailsKey

        if (serial != other.serial) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Only serial joins the parent hash, which keeps hashCode consistent with equals: keys
        // that differ only in name or flags hash alike.
        result = 31 * result + serial.hashCode()
        return result
    }
}
