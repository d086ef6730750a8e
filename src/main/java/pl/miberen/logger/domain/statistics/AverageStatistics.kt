/*
 * Maps each channel index to its mean; channels without accepted values are absent.
 */
package pl.miberen.logger.domain.statistics

data class AverageStatistics(
    val stats: Map<Int, AverageSlotStatistics>
)
