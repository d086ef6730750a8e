/*
 * A RecyclerView adapter shows each entry of a string map as one row, with the value in the label
 * view and the key in the key view. Taps and long presses pass the whole entry to callbacks
 * supplied by the caller.
 */
package pl.miberen.logger.ui.settings.dialogs.keys

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.utils.inflate

class DefaultEncryptionKeysAdapter(
    private val items: Map<String, String>,
    private val clickCallback: (Map.Entry<String, String>) -> Unit,
    private val longClickCallback: (Map.Entry<String, String>) -> Boolean,
) : RecyclerView.Adapter<DefaultEncryptionKeysAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Rows follow the map's iteration order, and elementAt walks the entries from the start on
     * every bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items.entries.elementAt(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        parent.inflate(R.layout.item_dialog_default_keys),
        clickCallback,
        longClickCallback,
    )

    class ViewHolder(
        itemView: View,
        private val clickCallback: (Map.Entry<String, String>) -> Unit,
        private val longClickCallback: (Map.Entry<String, String>) -> Boolean,
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: Map.Entry<String, String>) {
            itemView.findViewById<TextView>(R.id.label).text = item.value
            itemView.findViewById<TextView>(R.id.key).text = item.key
            itemView.setOnClickListener {
                clickCallback(item)
            }
            // The callback's Boolean tells Android whether the long press was consumed.
            itemView.setOnLongClickListener {
                longClickCallback(item)
            }
        }
    }
}
