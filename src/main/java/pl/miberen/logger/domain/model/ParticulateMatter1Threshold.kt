/*
 * PM1 limits as optional Int min, max and differential values.
 */
package pl.miberen.logger.domain.model

class ParticulateMatter1Threshold(min: Int?, max: Int?, differential: Differential<Int>?) :
    DifferentialLowHighThreshold<Int>(min, max, differential)
