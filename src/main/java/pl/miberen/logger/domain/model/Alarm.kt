/*
 * Wraps a boolean alarm state as an ALARM measurement that can be shown as text or read as a
 * number.
 */
package pl.miberen.logger.domain.model

class Alarm(
    override val value: Boolean,
    override val status: Status,
    override val accuracy: Accuracy,
    override val isValid: Boolean,
) : Measurement<Boolean>(Type.ALARM) {
    override fun format(): String = value.toString()
    /**
     * This is a getter, so it is recomputed on each read: true gives 1.0 and false gives 0.0.
     */
    override val doubleValue: Double
        get() = if (value) 1.0 else 0.0
}
