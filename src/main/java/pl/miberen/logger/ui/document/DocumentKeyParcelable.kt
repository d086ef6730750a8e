/*
 * Writes and reads DocumentKey through an Android Parcel, using an IdentityCollection so a key
 * already handled in the same pass is sent only as its integer identity. writeToParcel and CREATOR
 * each begin with a fresh collection. write and read must stay in step: an int identity, followed
 * by the file string only the first time that identity appears.
 */
package pl.miberen.logger.ui.document

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper for [DocumentKey]; Parceler finds it by its class name.
 */
class `DocumentKey$$Parcelable`(private val documentKey: DocumentKey) : Parcelable, ParcelWrapper<DocumentKey> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(documentKey, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`DocumentKey$$Parcelable`> = object : Parcelable.Creator<`DocumentKey$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `DocumentKey$$Parcelable` {
                return `DocumentKey$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`DocumentKey$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel?, identityCollection: IdentityCollection): DocumentKey {
            // A null parcel fails here with a NullPointerException.
            val identity = parcel!!.readInt()
            val key: DocumentKey
            // A known identity reuses the stored instance, but a reserved one means that instance
            // is still being built, so reading stops.
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    key = identityCollection.get(identity) as DocumentKey
                }
            } else {
                // Reserving before the field is read marks the key as under construction. It is
                // then filed under its real identity once complete.
                val reservation = identityCollection.reserve()
                key = DocumentKey()
                identityCollection.put(reservation, key)
                key.file = parcel.readString()
                identityCollection.put(identity, key)
            }

            return key
        }

        @JvmStatic
        fun write(key: DocumentKey, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // The value -1 marks a key not yet written in this pass, so its full contents follow.
            val existingIdentity = identityCollection.getKey(key)
            if (existingIdentity != -1) {
                parcel.writeInt(existingIdentity)
            } else {
                val identity = identityCollection.put(key)
                parcel.writeInt(identity)
                // A null file is written as a null string, and readString gives null back on read.
                parcel.writeString(key.file)
            }
        }
    }

    override fun getParcel(): DocumentKey {
        return documentKey
    }
}
