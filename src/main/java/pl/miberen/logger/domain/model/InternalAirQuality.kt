/*
 * Wraps one integer internal air quality reading. range sorts it into one of six bands, using the
 * upper bounds 50, 100, 150, 200 and 300.
 */
package pl.miberen.logger.domain.model

class InternalAirQuality(
    override val value: Int,
    override val status: Status,
    override val accuracy: Accuracy,
    override val isValid: Boolean,
) : Measurement<Int>(Type.INTERNAL_AIR_QUALITY) {

    override val doubleValue: Double = value.toDouble()

    override fun format(): String = value.toString()

    /**
     * Each bound is inclusive, and the bounds are checked in rising order. So 100 gives MODERATE,
     * 101 gives SATISFACTORY and 301 gives HAZARDOUS, while negative values fall into GOOD.
     */
    val range: Range get() {
        return if (value <= 50) {
            Range.GOOD
        } else if (value <= 100) {
            Range.MODERATE
        } else if (value <= 150) {
            Range.SATISFACTORY
        } else if (value <= 200) {
            Range.UNHEALTHY
        } else if (value <= 300) {
            Range.VERY_UNHEALTHY
        } else {
            Range.HAZARDOUS
        }
    }

    enum class Range {
        GOOD,
        MODERATE,
        SATISFACTORY,
        UNHEALTHY,
        VERY_UNHEALTHY,
        HAZARDOUS
    }
}
