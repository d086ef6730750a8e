/*
 * Watt-hour threshold where the low bound, the high bound and the differential may each be null.
 */
package pl.miberen.logger.domain.model

class ElectricityUsageInWattHoursThreshold(min: Int?, max: Int?, differential: Differential<Int>?) :
    DifferentialLowHighThreshold<Int>(min, max, differential)
