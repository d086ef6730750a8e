/*
 * Writes a GatewayConfigurationKey to a Parcel and reads it back in Parceler's format. Every
 * instance is tagged with an identity from an IdentityCollection. One object written twice becomes
 * a full record followed by a bare identity, and reading it rebuilds a single shared object. read
 * and write must handle serial and name in the same order.
 */
package pl.miberen.logger.ui.gateway.configuration

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper for [GatewayConfigurationKey]; Parceler finds it by its class name.
 */
class `GatewayConfigurationKey$$Parcelable`(private val key: GatewayConfigurationKey) : Parcelable, ParcelWrapper<GatewayConfigurationKey> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(key, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`GatewayConfigurationKey$$Parcelable`> = object : Parcelable.Creator<`GatewayConfigurationKey$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `GatewayConfigurationKey$$Parcelable` {
                return `GatewayConfigurationKey$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`GatewayConfigurationKey$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): GatewayConfigurationKey {
            val identity = parcel.readInt()
            // A known identity returns the object already built for it. A merely reserved identity
            // means that object is still being read, so building it again would recurse, and the
            // read stops with an exception instead.
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(identity) as GatewayConfigurationKey
            }
            // The reservation holds the new key before its fields are read. After the read, the
            // key is also stored under the identity taken from the parcel.
            val reservation = identityCollection.reserve()
            val key = GatewayConfigurationKey()
            identityCollection.put(reservation, key)
            // A null string in the parcel throws here because of the non-null assertion.
            key.serial = parcel.readString()!!
            key.name = parcel.readString()!!
            identityCollection.put(identity, key)
            return key
        }

        @JvmStatic
        fun write(key: GatewayConfigurationKey, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val existingIdentity = identityCollection.getKey(key)
            // For example, the second write of the same key emits only its identity int, and read
            // returns the first instance for it.
            if (existingIdentity != -1) {
                parcel.writeInt(existingIdentity)
            } else {
                parcel.writeInt(identityCollection.put(key))
                parcel.writeString(key.serial)
                parcel.writeString(key.name)
            }
        }
    }

    override fun getParcel(): GatewayConfigurationKey = key
}
