/*
 * Maps each slot number to its extra statistics, currently the standard deviation.
 */
package pl.miberen.logger.domain.statistics

data class ExtraStatistics(val stats: Map<Int, ExtraSlotStatistics>)
