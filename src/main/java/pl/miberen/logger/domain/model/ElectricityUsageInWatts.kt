/*
 * Wraps one electricity usage reading in watts as a Double measurement with its status, accuracy
 * and validity.
 */
package pl.miberen.logger.domain.model

import pl.miberen.logger.domain.toRoundString

class ElectricityUsageInWatts(
    override val value: Double,
    override val status: Status,
    override val accuracy: Accuracy,
    override val isValid: Boolean,
) : Measurement<Double>(Type.ELECTRICITY_USAGE_IN_WATTS) {

    override val doubleValue: Double = value

    /**
     * The displayed text comes from toRoundString.
     */
    override fun format(): String = value.toRoundString()
}
