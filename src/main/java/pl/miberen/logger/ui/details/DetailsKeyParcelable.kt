/*
 * Wraps a DetailsKey as an Android Parcelable, writing its fields in one fixed order and reading
 * them back in that same order. An IdentityCollection gives each instance an int identity. A key
 * already written in the same parcel is stored as its identity alone, and reading that identity
 * returns the object already built. CREATOR is the entry point Android uses to rebuild the wrapper
 * from a parcel.
 */
package pl.miberen.logger.ui.details

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SoftwareVersion

class `DetailsKey$$Parcelable`(private val detailsKey: DetailsKey) : Parcelable, ParcelWrapper<DetailsKey> {
  override fun getParcel() = detailsKey

  /**
   * Zero declares no special objects, such as file descriptors, in the parcel.
   */
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Each top-level write starts a new IdentityCollection, so identities only hold within this
    // one parcel.
    write(detailsKey, dest, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`DetailsKey$$Parcelable`> = object : Parcelable.Creator<`DetailsKey$$Parcelable`> {
      override fun createFromParcel(parcel: Parcel): `DetailsKey$$Parcelable` {
        return `DetailsKey$$Parcelable`(read(parcel, IdentityCollection()))
      }

      override fun newArray(size: Int): Array<`DetailsKey$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @kotlin.jvm.JvmStatic
    fun write(key: DetailsKey, dest: Parcel, flags: Int, collection: IdentityCollection) {
      val identity = collection.getKey(key)
      // getKey gives -1 for an instance not yet written; any other value is a back-reference.
      if (identity != -1) {
        dest.writeInt(identity)
      } else {
        val newIdentity = collection.put(key)
        // The new identity goes before the fields, because read takes its first int as the
        // identity.
        dest.writeInt(newIdentity)
        // The order of these writes must match read exactly. Booleans go as ints, for example
        // isBatteryOk true becomes 1, and the enum goes as its name.
        dest.writeInt(key.period)
        dest.writeString(key.encryptionStatus.name)
        dest.writeInt(if (key.isBatteryOk) 1 else 0)
        dest.writeInt(if (key.supportsCalibration) 1 else 0)
        dest.writeString(key.encryptionKey)
        dest.writeInt(if (key.supportsPulseCountConversion) 1 else 0)
        dest.writeInt(if (key.shouldUpdateFirmware) 1 else 0)
        dest.writeInt(if (key.isPowerUser) 1 else 0)
        dest.writeString(key.serial)
        dest.writeInt(if (key.isNBIoT) 1 else 0)
        dest.writeInt(if (key.isBinary) 1 else 0)
        dest.writeString(key.name)
        // The nested version is written as its own Parcelable, with the caller's flags passed on.
        dest.writeParcelable(key.softwareVersion, flags)
      }
    }

    @kotlin.jvm.JvmStatic
    fun read(parcel: Parcel, collection: IdentityCollection): DetailsKey {
      val identity = parcel.readInt()
      if (collection.containsKey(identity)) {
        // A reserved identity has a slot but no finished object yet, so meeting it again means a
        // reference loop that cannot be resolved.
        if (collection.isReserved(identity)) {
          throw ParcelerRuntimeException(
              "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                  "  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
          )
        } else {
          return collection[identity] as DetailsKey
        }
      } else {
        // The new object is registered under a reservation before its fields are read.
        val reservation = collection.reserve()
        val result = DetailsKey()
        collection.put(reservation, result)

        result.period = parcel.readInt()
        // An unknown name makes valueOf throw, and a null string fails at !!, so a mismatched
        // parcel stops reading here.
        result.encryptionStatus = Sensor.EncryptionStatus.valueOf(parcel.readString()!!)
        // Any int other than 1 reads as false.
        result.isBatteryOk = parcel.readInt() == 1
        result.supportsCalibration = parcel.readInt() == 1
        result.encryptionKey = parcel.readString()!!
        result.supportsPulseCountConversion = parcel.readInt() == 1
        result.shouldUpdateFirmware = parcel.readInt() == 1
        result.isPowerUser = parcel.readInt() == 1
        result.serial = parcel.readString()!!
        result.isNBIoT = parcel.readInt() == 1
        result.isBinary = parcel.readInt() == 1
        result.name = parcel.readString()!!
        // The class loader of this wrapper is used to load the SoftwareVersion class.
        result.softwareVersion = parcel.readParcelable<SoftwareVersion>(`DetailsKey$$Parcelable`::class.java.classLoader)!!

        // Storing the result under the identity from the parcel lets later back-references to that
        // identity return this same object.
        collection.put(identity, result)
        return result
      }
    }
  }
}
