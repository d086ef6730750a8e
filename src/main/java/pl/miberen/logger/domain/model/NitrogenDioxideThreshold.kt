/*
 * Nitrogen dioxide limits with optional Int min, max and differential settings.
 */
package pl.miberen.logger.domain.model

class NitrogenDioxideThreshold(min: Int?, max: Int?, differential: Differential<Int>?) :
    DifferentialLowHighThreshold<Int>(min, max, differential)
