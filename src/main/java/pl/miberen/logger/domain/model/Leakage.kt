/*
 * Models a leakage measurement whose value is a yes/no flag.
 */
package pl.miberen.logger.domain.model

class Leakage(
    override val value: Boolean, override val status: Status,
    override val accuracy: Accuracy, private val valid: Boolean
) : Measurement<Boolean>(Type.LEAKAGE) {
    override fun format(): String = value.toString()
    /**
     * Maps true to 1.0 and false to 0.0.
     */
    override val doubleValue: Double get() = if (value) 1.0 else 0.0
    override val isValid: Boolean get() = valid
}
