/*
 * Feeds a list with a fixed four rows, one per encryption key slot. replaceAll keeps each
 * non-empty key under its index in the given list, so a slot with no key binds null and its row
 * shows "-". Tapping a row's edit icon reports that row's position to the listener.
 */
package pl.miberen.logger.ui.gateway.configuration.utils

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.utils.inflate

class GatewayEncryptionKeyAdapter(private val listener: GatewayEncryptionKeyClickListener) : RecyclerView.Adapter<GatewayEncryptionKeyViewHolder>() {
    private val items = LinkedHashMap<Int, String>()

    fun replaceAll(encryptionKeys: List<String>) {
        items.clear()
        // Keys keep their slot index; empty slots are left out and shown as "-"
        for (i in encryptionKeys.indices) {
            if (encryptionKeys[i].isNotEmpty()) {
                items[i] = encryptionKeys[i]
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GatewayEncryptionKeyViewHolder, position: Int) {
        // Gives null for an empty slot or for a position past the end of the list, for example
        // position 2 when only two keys were given.
        holder.bind(items[position])
        holder.button.setOnClickListener {
            listener.onEncryptionKeyEditClicked(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GatewayEncryptionKeyViewHolder(parent.inflate(R.layout.item_gateway_configuration_encryption_key, false))

    /**
     * The count is always 4, whatever the list length; keys at index 4 or higher are stored but
     * never shown.
     */
    override fun getItemCount() = MAX_NUMBER_OF_ITEMS

    companion object {
        private const val MAX_NUMBER_OF_ITEMS = 4
    }
}
