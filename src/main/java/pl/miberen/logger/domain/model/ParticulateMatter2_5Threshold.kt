/*
 * Specializes DifferentialLowHighThreshold to Int bounds, passing min, max and differential
 * straight through.
 */
package pl.miberen.logger.domain.model

class ParticulateMatter2_5Threshold(
    min: Int?,
    max: Int?,
    differential: Differential<Int>?
) : DifferentialLowHighThreshold<Int>(min, max, differential)
