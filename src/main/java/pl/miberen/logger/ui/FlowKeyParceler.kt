/*
 * Lets Flow store navigation keys as Parcelables by wrapping them with Parceler and unwrapping
 * them again.
 */
package pl.miberen.logger.ui

import android.os.Parcelable
import flow.KeyParceler
import org.parceler.Parcels

class FlowKeyParceler : KeyParceler {
    override fun toKey(parcelable: Parcelable): Any = Parcels.unwrap<Any>(parcelable)

    override fun toParcelable(key: Any): Parcelable = Parcels.wrap(key)
}
