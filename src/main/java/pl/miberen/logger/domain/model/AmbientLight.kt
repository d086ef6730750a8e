/*
 * Represents an ambient light reading as an AMBIENT_LIGHT measurement, exposed as a double and as
 * a rounded string.
 */
package pl.miberen.logger.domain.model

import pl.miberen.logger.domain.toRoundString

class AmbientLight(
    override val value: Double,
    override val status: Status,
    override val accuracy: Accuracy,
    override val isValid: Boolean,
) : Measurement<Double>(Type.AMBIENT_LIGHT) {

    /**
     * It is set once at construction, and since value is a val the two never differ.
     */
    override val doubleValue: Double = this.value

    override fun format(): String = value.toRoundString()
}
