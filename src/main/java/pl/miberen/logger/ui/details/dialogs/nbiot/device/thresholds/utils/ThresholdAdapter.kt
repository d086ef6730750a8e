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
     * Filled as rows are bound, keyed by threshold slot, so a recycled holder can sit under
     * several slots and report only its latest one.
     */
    private val callbackHandlers = mutableMapOf<Int, ThresholdCallbackHandler>()

    private var softwareVersion: SoftwareVersion = SoftwareVersion(0, 0)

    /**
     * Results are keyed by the slot each handler reports, so only slots whose rows have been bound
     * appear; a later pair with the same slot replaces an earlier one.
     */
    fun getAllThresholds() = callbackHandlers.values.map { it.getThreshold() }.associate { it }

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
        // The handler map is not cleared here, so handlers for slots dropped from the map stay in
        // it.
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
        val (key, threshold) = thresholds[position]
        // Registering the holder under this slot lets getAllThresholds and verify reach rows
        // without walking the RecyclerView.
        callbackHandlers[key] = holder
        holder.update(key, threshold, softwareVersion)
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
