/*
 * Wraps a NewAppBannerKey so it can pass through an Android Parcel. The key has no fields, so its
 * whole encoding is one identity id. write adds the id to the parcel, and read reads it back and
 * either returns an instance the collection already holds or builds a new one. The collection lets
 * nested parcels share one instance instead of copying it. Standalone parcelling through
 * writeToParcel or CREATOR always starts from an empty IdentityCollection on each side.
 */
package pl.miberen.logger.ui.banner

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `NewAppBannerKey$$Parcelable`(private val key: NewAppBannerKey) : Parcelable, ParcelWrapper<NewAppBannerKey> {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<`NewAppBannerKey$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `NewAppBannerKey$$Parcelable`? {
                return `NewAppBannerKey$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`NewAppBannerKey$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): NewAppBannerKey {

            val nextId = parcel.readInt()

            // If this id was already handled in the current collection, the earlier instance is
            // reused; a reserved id makes reading stop with a ParcelerRuntimeException.
            if (identityCollection.containsKey(nextId)) {
                if (identityCollection.isReserved(nextId)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                                    "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(nextId) as NewAppBannerKey
            }
            val target: NewAppBannerKey
            // The instance is stored under a reserved token and then under the parcel's id, so
            // later occurrences of that id resolve to it.
            val token = identityCollection.reserve()
            target = NewAppBannerKey()
            identityCollection.put(token, target)
            identityCollection.put(nextId, target)
            return target
        }

        @JvmStatic
        fun write(parcelable: NewAppBannerKey, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // The existing id is written on its own and the method returns, so repeated references
            // cost one int.
            val existingId = identityCollection.getKey(parcelable)
            if (existingId != -1) {
                parcel.writeInt(existingId)
                return
            }
            val nextId = identityCollection.put(parcelable)
            parcel.writeInt(nextId)

        }
    }

    override fun getParcel(): NewAppBannerKey {
        return key
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(key, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }
}
