/*
 * Converts a StartupKey to an Android Parcelable and back. Because the key has no fields, only an
 * integer identity id is written. writeToParcel and CREATOR each begin with a new
 * IdentityCollection, so the writing side and the reading side keep separate id maps that match
 * only because both process values in the same order. The static read and write functions do the
 * actual work and accept a caller's collection. This lets an enclosing parcel write one instance
 * once and refer to it by id wherever it appears again.
 */
package pl.miberen.logger.ui

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `StartupKey$$Parcelable`(private val key: StartupKey) : Parcelable, ParcelWrapper<StartupKey> {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<`StartupKey$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `StartupKey$$Parcelable`? {
                return `StartupKey$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`StartupKey$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): StartupKey {

            val nextId = parcel.readInt()

            // An id already in the collection means this instance was read earlier, so the
            // existing object is returned rather than a new one being created.
            if (identityCollection.containsKey(nextId)) {
                if (identityCollection.isReserved(nextId)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                                    "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(nextId) as StartupKey
            }
            val target: StartupKey
            // The new instance is stored under a reserved token before it is stored under the id
            // read from the parcel.
            val token = identityCollection.reserve()
            target = StartupKey()
            identityCollection.put(token, target)
            identityCollection.put(nextId, target)
            return target
        }

        @JvmStatic
        fun write(parcelable: StartupKey, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // An instance this collection has already seen is written as its id alone, which read
            // resolves back to the same object.
            val existingId = identityCollection.getKey(parcelable)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            val nextId = identityCollection.put(parcelable)
            parcel.writeInt(nextId)

        }
    }

    override fun getParcel(): StartupKey {
        return key
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(key, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }
}
