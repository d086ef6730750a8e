/*
 * Integer threshold whose nullable min, max and differential go straight to
 * DifferentialLowHighThreshold.
 */
package pl.miberen.logger.domain.model

class SoilWaterTensionThreshold(
  min: Int?,
  max: Int?,
  differential: Differential<Int>?
) : DifferentialLowHighThreshold<Int>(
  min = min,
  max = max,
  differential = differential,
)
