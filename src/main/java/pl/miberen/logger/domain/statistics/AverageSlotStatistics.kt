/*
 * Carries the mean of one channel's accepted values.
 */
package pl.miberen.logger.domain.statistics

data class AverageSlotStatistics(
    val average: Double
)
