/*
 * Wraps a SettingsKey so it can be placed in an Android Parcel. Only an identity number is
 * written, because the key has no fields. write records the instance in an IdentityCollection and
 * emits its id. read returns the instance already registered under that id, or else creates a new
 * SettingsKey. writeToParcel and createFromParcel each start a new collection.
 */
package pl.miberen.logger.ui.settings

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SettingsKey$$Parcelable`(private var key: SettingsKey) : Parcelable,
    ParcelWrapper<SettingsKey> {
    override fun getParcel(): SettingsKey = key

    companion object {
        @JvmField
        val CREATOR: Creator<`SettingsKey$$Parcelable`?> = object : Creator<`SettingsKey$$Parcelable`?> {
            override fun createFromParcel(source: Parcel): `SettingsKey$$Parcelable`? {
                val collection = IdentityCollection()
                val settingsKey: SettingsKey = read(source, collection)
                return `SettingsKey$$Parcelable`(settingsKey)
            }

            override fun newArray(size: Int): Array<`SettingsKey$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, __ic: IdentityCollection): SettingsKey {
            val __nextId = source.readInt()
            return if (__ic.containsKey(__nextId)) {
                // A reserved id means that instance is still being built, so a reference back to
                // it is a cycle that cannot be resolved.
                if (__ic.isReserved(__nextId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                __ic.get(__nextId) as SettingsKey
            } else {
                val __id: Int = __ic.reserve()
                val instance = SettingsKey()
                // Registering under both the reserved id and the parcel's id makes later
                // references to either id return this same object.
                __ic.put(__id, instance)
                __ic.put(__nextId, instance)
                instance
            }
        }

        @JvmStatic
        fun write(instance: SettingsKey?, dest: Parcel, flags: Int, __ic: IdentityCollection) {
            // -1 means the instance is not yet in the collection, so it is added and its new id is
            // written instead.
            val __id = __ic.getKey(instance)
            if (__id != -1) {
                dest.writeInt(__id)
            } else {
                val id = __ic.put(instance)
                dest.writeInt(id)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(key, dest, flags, IdentityCollection())
    }
}
