/*
 * Holds a major.minor version pair, compares versions and passes them between Android components
 * as a Parcelable. The parcel constructor must read the two ints in the same order that
 * writeToParcel writes them.
 */
package pl.miberen.logger.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SoftwareVersion(var versionMajor: Int = 0, var versionMinor: Int = 0) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readInt()
  )

  /**
   * Major decides first and minor only breaks ties: 4.2 is at least 3.9 and at least 4.1, but not
   * 4.3.
   */
  fun isAtLeast(compared: SoftwareVersion): Boolean {
    return versionMajor > compared.versionMajor ||
      versionMajor == compared.versionMajor && versionMinor >= compared.versionMinor
  }

  fun isSupportingSecondPeriod(): Boolean {
    // Accepts 4.2 and above except exactly 4.16 and 4.17; data class equality compares both
    // fields.
    return this.isAtLeast(SoftwareVersion(4, 2)) &&
      this != SoftwareVersion(4, 16) &&
      this != SoftwareVersion(4, 17)
  }

  override fun toString(): String {
    // Each part is written as two uppercase hex digits, so 4.16 prints as 04.10.
    return java.lang.String.format("%02X.%02X", versionMajor, versionMinor)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(versionMajor)
    parcel.writeInt(versionMinor)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SoftwareVersion> {
    override fun createFromParcel(parcel: Parcel): SoftwareVersion {
      return SoftwareVersion(parcel)
    }

    override fun newArray(size: Int): Array<SoftwareVersion?> {
      return arrayOfNulls(size)
    }
  }
}
