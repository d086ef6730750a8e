package pl.miberen.logger.domain.model

/**
 * Either bound may be null, and so may the differential.
 */
class DifferentialPressureThreshold(min: Int?, max: Int?, differential: Differential<Int>?) :
    DifferentialLowHighThreshold<Int>(min, max, differential)
