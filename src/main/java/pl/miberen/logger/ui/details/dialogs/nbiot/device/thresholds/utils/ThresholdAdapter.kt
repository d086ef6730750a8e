package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.BinaryThreshold
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.model.Threshold
import pl.miberen.logger.utils.inflate

class ThresholdAdapter : RecyclerView.Adapter<ThresholdViewHolder>() {
    private val thresholds = mutableListOf<Pair<Int, Threshold>>()

    /**
     * Filled as rows are bound, keyed by threshold slot; a holder sits under its latest slot only,
     * and its values for an earlier slot are kept in the threshold list.
     */
    private val callbackHandlers = mutableMapOf<Int, ThresholdCallbackHandler>()

    private var softwareVersion: SoftwareVersion = SoftwareVersion(0, 0)

    /**
     * Results hold every slot of the threshold list, with values reported by bound handlers
     * replacing the stored ones for their slots.
     */
    fun getAllThresholds() = thresholds.toMap() + callbackHandlers.values.map { it.getThreshold() }.associate { it }

    override fun getItemCount() = thresholds.size

    override fun getItemViewType(position: Int): Int {
        val threshold = thresholds[position].second
        return if (threshold is BinaryThreshold) BINARY_TYPE else NORMAL_TYPE
    }

    /**
     * Rows keep the map's iteration order; the version is stored before notifying so every rebind
     * sees the new one.
     */
    fun update(thresholds: Map<Int, Threshold>, softwareVersion: SoftwareVersion) {
        // The handler map is cleared here, so handlers bound to the previous data do not report.
        callbackHandlers.clear()
        this.thresholds.clear()
        this.softwareVersion = softwareVersion
        thresholds.forEach { (index, threshold) -> this.thresholds.add(Pair(index, threshold)) }
        notifyDataSetChanged()
    }

    /**
     * Every handler is checked rather than stopping early, so each row gets to run its own verify.
     */
    fun verifyThresholdsFormatCorrect(): Boolean {
        // Every handler is verified, even after the first failure
        return callbackHandlers.values.map { it.verify() }.all { it }
    }

    override fun onBindViewHolder(holder: ThresholdViewHolder, position: Int) {
        val previous = callbackHandlers.entries.firstOrNull { it.value === holder }
        if (previous != null) {
            saveEdits(holder)
            callbackHandlers.remove(previous.key)
        }
        val (key, threshold) = thresholds[position]
        // Registering the holder under this slot lets getAllThresholds and verify reach rows
        // without walking the RecyclerView.
        callbackHandlers[key] = holder
        holder.update(key, threshold, softwareVersion)
    }

    /**
     * An entry that does not parse is dropped, as getThreshold throws on it.
     */
    private fun saveEdits(holder: ThresholdViewHolder) {
        val (slot, edited) = runCatching { holder.getThreshold() }.getOrNull() ?: return
        val index = thresholds.indexOfFirst { it.first == slot }
        if (index >= 0) thresholds[index] = Pair(slot, edited)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThresholdViewHolder =
        when (viewType) {
            NORMAL_TYPE -> LowHighThresholdViewHolder(parent.inflate(R.layout.item_view_low_high_threshold_settings))
            BINARY_TYPE -> BinaryThresholdViewHolder(parent.inflate(R.layout.item_view_binary_threshold_settings))
            else -> throw IllegalStateException("Unknown threshold type")
        }

    companion object {
        const val NORMAL_TYPE = 0
        const val BINARY_TYPE = 1
    }
}
