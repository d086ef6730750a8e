/*
 * Encodes a CloudDetailsKey in an Android Parcel. The key's identity id comes first, followed by
 * its four properties, unless the instance was already written with the same IdentityCollection.
 * In that case only its id is written. read reverses this: it returns a cached instance for a
 * known id, or it builds a key with the no-argument constructor and fills it in by assigning each
 * var. writeToParcel and CREATOR each start a new collection, so one key parcelled by itself
 * always carries its full fields.
 */
package pl.miberen.logger.ui.cloud.details

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CloudDetailsKey$$Parcelable`(private val key: CloudDetailsKey) : Parcelable, ParcelWrapper<CloudDetailsKey> {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<`CloudDetailsKey$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `CloudDetailsKey$$Parcelable`? {
                return `CloudDetailsKey$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CloudDetailsKey$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): CloudDetailsKey {

            val nextId = parcel.readInt()

            if (identityCollection.containsKey(nextId)) {
                if (identityCollection.isReserved(nextId)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                                    "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(nextId) as CloudDetailsKey
            }
            val target: CloudDetailsKey
            val token = identityCollection.reserve()
            // The key is registered under a reserved token before its fields are read, and under
            // nextId only after all four fields have been set.
            target = CloudDetailsKey()
            identityCollection.put(token, target)
            // This order must match write exactly. For example, organizationId 2, serial "A1",
            // name "N" and sensorId 5 are written as id, 2, "A1", "N", 5, so reordering either
            // side would put values into the wrong fields.
            target.organizationId = parcel.readInt()
            // readString returns a nullable String, and the non-null property requires !!, which
            // throws if the parcel contains null at this position.
            target.serial = parcel.readString()!!
            target.name = parcel.readString()!!
            target.sensorId = parcel.readInt()
            identityCollection.put(nextId, target)
            return target
        }

        @JvmStatic
        fun write(parcelable: CloudDetailsKey, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val existingId = identityCollection.getKey(parcelable)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            val nextId = identityCollection.put(parcelable)
            parcel.writeInt(nextId)
            parcel.writeInt(parcelable.organizationId)
            parcel.writeString(parcelable.serial)
            parcel.writeString(parcelable.name)
            parcel.writeInt(parcelable.sensorId)

        }
    }

    override fun getParcel(): CloudDetailsKey {
        return key
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(key, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }
}
