/*
 * Parcelable wrapper for SensorsKey. SensorsKey has no fields, so only an identity id is written.
 * Reading either builds a new SensorsKey or returns the instance already recorded under that id.
 * The IdentityCollection passed in tracks the instances seen during one write or read, so repeated
 * references to one key share one id and one rebuilt object.
 */
package pl.miberen.logger.ui.sensors

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SensorsKey$$Parcelable`(private val sensorsKey: SensorsKey?) : Parcelable, ParcelWrapper<SensorsKey> {

    override fun getParcel(): SensorsKey? = sensorsKey

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Companion.write(sensorsKey, dest, flags, IdentityCollection())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`SensorsKey$$Parcelable`> = object : Parcelable.Creator<`SensorsKey$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SensorsKey$$Parcelable` {
                // A new IdentityCollection is made for each top-level read, so ids only match
                // within this one parcel.
                return `SensorsKey$$Parcelable`(
                        Companion.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SensorsKey$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): SensorsKey? {
            // Reads the id that write put in, either the index of an existing entry or a freshly
            // added one.
            val id = parcel.readInt()

            if (identityCollection.containsKey(id)) {
                // A reserved id belongs to an instance that is still being built, so a reference
                // back to it here would form a loop.
                if (identityCollection.isReserved(id)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection[id] as SensorsKey?
                }
            } else {
                // Reserves a fresh slot and records the new instance under both that slot and the
                // id read, so a later read of the same id returns this instance.
                val key: Int = identityCollection.reserve()
                val sensorsKey = SensorsKey()
                identityCollection.put(key, sensorsKey)
                identityCollection.put(id, sensorsKey)

                return sensorsKey
            }
        }

        @JvmStatic
        fun write(`object`: SensorsKey?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // -1 means the object is not yet in the collection.
            val id = identityCollection.getKey(`object`)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // Adds the object and writes its new index, which read uses to rebuild it or match
                // it with later references.
                val index = identityCollection.put(`object`)

                parcel.writeInt(index)
            }
        }
    }
}
