/*
 * Nitrogen dioxide reading stored as an Int, exposed as a Double and as decimal text.
 */
package pl.miberen.logger.domain.model

class NitrogenDioxide(
    override val value: Int, override val status: Status,
    override val accuracy: Accuracy, private val valid: Boolean
) : Measurement<Int>(Type.NITROGEN_DIOXIDE) {
    /**
     * Validity is the constructor flag, not status.
     */
    override val isValid: Boolean get() = valid
    override val doubleValue: Double get() = value.toDouble()
    override fun format(): String = value.toString()
}
