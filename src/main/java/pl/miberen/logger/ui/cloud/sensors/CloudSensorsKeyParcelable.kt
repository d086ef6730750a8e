/*
 * Carries a CloudSensorsKey through a Parcel. Since the key holds no fields, the parcel gets just
 * an identity int, and reading creates a new key. The IdentityCollection ties numbers to
 * instances, so repeated writes of one key in the same pass come back as a single object.
 */
package pl.miberen.logger.ui.cloud.sensors

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper for [CloudSensorsKey]; Parceler finds it by its class name.
 */
class `CloudSensorsKey$$Parcelable`(private val key: CloudSensorsKey) : Parcelable, ParcelWrapper<CloudSensorsKey> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each call starts a fresh IdentityCollection, so a top-level write always records a new
        // number.
        write(key, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`CloudSensorsKey$$Parcelable`> = object : Parcelable.Creator<`CloudSensorsKey$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CloudSensorsKey$$Parcelable` {
                return `CloudSensorsKey$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CloudSensorsKey$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): CloudSensorsKey {
            val identity = parcel.readInt()
            if (identityCollection.containsKey(identity)) {
                // An already-seen number yields the stored instance. If it is only reserved, the
                // key is mid-construction and reading throws.
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(identity) as CloudSensorsKey
            }
            val reservation = identityCollection.reserve()
            val key = CloudSensorsKey()
            // Registering under both the reservation and the parcel's number lets any later read
            // of that number return this instance.
            identityCollection.put(reservation, key)
            identityCollection.put(identity, key)
            return key
        }

        @JvmStatic
        fun write(key: CloudSensorsKey, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val existingIdentity = identityCollection.getKey(key)
            // A result of -1 means this instance is unrecorded; then put assigns it a number,
            // which is what gets written.
            if (existingIdentity != -1) {
                parcel.writeInt(existingIdentity)
            } else {
                parcel.writeInt(identityCollection.put(key))
            }
        }
    }

    override fun getParcel(): CloudSensorsKey = key
}
