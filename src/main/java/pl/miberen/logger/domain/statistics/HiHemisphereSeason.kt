/*
 * Scales a hemisphere's raw seasonal sum by a day-length factor taken from the absolute latitude.
 */
package pl.miberen.logger.domain.statistics

import kotlin.math.abs

data class HiHemisphereSeason(
    val hiRaw: Double,
    val missingMeasurements: Boolean
) {
    fun hi(latitude: Double): Double {
        return hiRaw * getDayLengthCoefficient(abs(latitude))
    }

    /**
     * Up to 40 degrees the factor is 1.0. Beyond that, whole degrees over 40 are halved by integer
     * division, so 45.7 gives 1.02 + 2 * 0.01 = 1.04.
     */
    private fun getDayLengthCoefficient(latitude: Double): Double {
        return when {
            latitude <= 40.0 -> 1.0
            else -> 1.02 + ((latitude - 40.0).toInt() / 2) * 0.01
        }
    }
}
