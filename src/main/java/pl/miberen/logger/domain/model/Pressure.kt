/*
 * Wraps a Double reading as a PRESSURE measurement; format delegates to toRoundString, while
 * doubleValue returns the stored value unchanged for numeric use.
 */
package pl.miberen.logger.domain.model

import pl.miberen.logger.domain.toRoundString

class Pressure(
    override val value: Double,
    override val status: Status,
    override val accuracy: Accuracy,
    override val isValid: Boolean
) : Measurement<Double>(Type.PRESSURE) {

    override fun format(): String {
        return value.toRoundString()
    }

    override val doubleValue: Double
        get() = value
}
