/*
 * Contract for a row that checks its input and reports its slot with its threshold.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.utils

import pl.miberen.logger.domain.model.Threshold

interface ThresholdCallbackHandler {
    fun verify(): Boolean

    fun getThreshold(): Pair<Int, Threshold>
}
