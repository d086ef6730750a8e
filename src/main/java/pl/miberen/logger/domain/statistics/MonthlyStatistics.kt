/*
 * Result of MonthlyStatisticCalculator: one MonthlyRow per month, in emission order.
 */
package pl.miberen.logger.domain.statistics

data class MonthlyStatistics(val statistics: List<MonthlyRow>)
