/*
 * Wraps one hydrogen sulfide reading as a Double measurement with its status, accuracy and
 * validity. format goes through toRoundString.
 */
package pl.miberen.logger.domain.model

import pl.miberen.logger.domain.toRoundString

class HydrogenSulfide(
    override val value: Double,
    override val status: Status,
    override val accuracy: Accuracy,
    override val isValid: Boolean,
) : Measurement<Double>(Type.HYDROGEN_SULFIDE) {

    override val doubleValue: Double = value

    override fun format(): String = value.toRoundString()
}
