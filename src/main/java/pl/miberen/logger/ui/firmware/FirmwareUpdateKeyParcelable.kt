/*
 * Lets a FirmwareUpdateKey travel in an Android Parcel: writeToParcel and CREATOR hand off to the
 * static write and read. Those two share an IdentityCollection that maps each instance to an
 * integer id, so a repeated object is stored only once. read must consume the fields in exactly
 * the order that write emits them.
 */
package pl.miberen.logger.ui.firmware

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

import pl.miberen.logger.domain.model.SoftwareVersion

class `FirmwareUpdateKey$$Parcelable`(private val firmwareUpdateKey: FirmwareUpdateKey) : Parcelable, ParcelWrapper<FirmwareUpdateKey> {

    override fun getParcel(): FirmwareUpdateKey = firmwareUpdateKey

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(firmwareUpdateKey, dest, flags, IdentityCollection())
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<`FirmwareUpdateKey$$Parcelable`> = object :
            Parcelable.Creator<`FirmwareUpdateKey$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `FirmwareUpdateKey$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`FirmwareUpdateKey$$Parcelable`?>(size)
        }

        @JvmStatic
        fun write(parcelable: FirmwareUpdateKey, dest: Parcel, flags: Int, collection: IdentityCollection) {
            // getKey gives -1 for an object not yet recorded; a recorded one is written as its id
            // alone, with no fields.
            val id = collection.getKey(parcelable)
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            dest.writeInt(collection.put(parcelable))
            // Fields go out as path, period, serial, name, then both versions, and read takes them
            // back in this same order.
            dest.writeString(parcelable.customBootloaderFilepath)
            dest.writeInt(parcelable.period)
            dest.writeString(parcelable.serial)
            dest.writeString(parcelable.name)
            dest.writeParcelable(parcelable.softwareVersion, flags)
            dest.writeParcelable(parcelable.toSoftwareVersion, flags)
        }

        @JvmStatic
        fun read(source: Parcel, collection: IdentityCollection): FirmwareUpdateKey {
            val id = source.readInt()
            // A known id is either a slot reserved by a read still in progress, meaning the data
            // loops back, or a finished instance to reuse.
            if (collection.containsKey(id)) {
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return collection.get(id) as FirmwareUpdateKey
                }
            }
            // The empty container is stored under a fresh reservation before any field is read,
            // and it is later stored again under the stream's id.
            val reservation = collection.reserve()
            val container = FirmwareUpdateKey()
            collection.put(reservation, container)
            container.customBootloaderFilepath = source.readString()
            container.period = source.readInt()
            // A null serial or name in the stream fails here with a NullPointerException, since
            // both properties are non-null.
            container.serial = source.readString()!!
            container.name = source.readString()!!
            container.softwareVersion = source.readParcelable<SoftwareVersion>(`FirmwareUpdateKey$$Parcelable`::class.java.getClassLoader())!!
            container.toSoftwareVersion = source.readParcelable<SoftwareVersion>(`FirmwareUpdateKey$$Parcelable`::class.java.getClassLoader())!!
            collection.put(id, container)
            return container
        }
    }
}
