/*
 * PM1 particulate reading as an Int, with doubleValue widening it and format giving its decimal
 * text.
 */
package pl.miberen.logger.domain.model

class ParticulateMatter1(
    override val value: Int, override val status: Status,
    override val accuracy: Accuracy, private val valid: Boolean
) : Measurement<Int>(Type.PM1) {
    override val isValid: Boolean get() = valid
    override val doubleValue: Double get() = value.toDouble()
    override fun format(): String = value.toString()
}
