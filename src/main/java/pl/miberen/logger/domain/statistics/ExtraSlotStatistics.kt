/*
 * Carries one slot's standard deviation, as computed by ExtraCalculator.
 */
package pl.miberen.logger.domain.statistics

data class ExtraSlotStatistics(
    val standardDeviation: Double,
)
