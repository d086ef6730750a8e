/*
 * Holds one row of the encryption key list. It shows the key text, or "-" when the slot has no
 * key, and exposes the edit icon so the adapter can attach a click handler.
 */
package pl.miberen.logger.ui.gateway.configuration.utils

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R

class GatewayEncryptionKeyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    private val encryptionKeyText: TextView = item.findViewById(R.id.encryption_key)
    /**
     * Public so the adapter can set a click listener that knows this row's position.
     */
    val button: AppCompatImageView = item.findViewById(R.id.edit_icon)

    fun bind(encryptionKey: String?) {
        encryptionKeyText.text = encryptionKey ?: "-"
    }
}
