/*
 * Lets a CloudLoginKey cross a Parcel. The key has no state, so only an identity number is
 * written, and reading builds a fresh key. The IdentityCollection maps numbers to instances, so a
 * key written twice in one pass reads back as one object.
 */
package pl.miberen.logger.ui.cloud.login

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper for [CloudLoginKey]; Parceler finds it by its class name.
 */
class `CloudLoginKey$$Parcelable`(private val key: CloudLoginKey) : Parcelable, ParcelWrapper<CloudLoginKey> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection per call means the first write always takes the new-number
        // branch.
        write(key, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`CloudLoginKey$$Parcelable`> = object : Parcelable.Creator<`CloudLoginKey$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CloudLoginKey$$Parcelable` {
                return `CloudLoginKey$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CloudLoginKey$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): CloudLoginKey {
            // A known number returns the instance built earlier. A reserved number means that
            // instance is still being built, and the read stops with an exception.
            val identity = parcel.readInt()
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(identity) as CloudLoginKey
            }
            // The key is stored under the reservation and under the read number, so later reads of
            // that number return it.
            val reservation = identityCollection.reserve()
            val key = CloudLoginKey()
            identityCollection.put(reservation, key)
            identityCollection.put(identity, key)
            return key
        }

        @JvmStatic
        fun write(key: CloudLoginKey, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val existingIdentity = identityCollection.getKey(key)
            // getKey gives -1 for an instance not yet recorded; put records it and returns the
            // number to write.
            if (existingIdentity != -1) {
                parcel.writeInt(existingIdentity)
            } else {
                parcel.writeInt(identityCollection.put(key))
            }
        }
    }

    override fun getParcel(): CloudLoginKey = key
}
