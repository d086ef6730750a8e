/*
 * PM10 particulate reading as an Int; isValid reflects the constructor flag rather than status.
 */
package pl.miberen.logger.domain.model

class ParticulateMatter10(
    override val value: Int, override val status: Status,
    override val accuracy: Accuracy, private val valid: Boolean
) : Measurement<Int>(Type.PM10) {
    override val isValid: Boolean get() = valid
    override val doubleValue: Double get() = value.toDouble()
    override fun format(): String = value.toString()
}
