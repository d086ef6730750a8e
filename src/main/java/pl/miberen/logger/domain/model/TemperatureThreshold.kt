/*
 * Double-valued threshold whose nullable min, max and differential are passed unchanged to
 * DifferentialLowHighThreshold.
 */
package pl.miberen.logger.domain.model

class TemperatureThreshold(
  min: Double?,
  max: Double?,
  differential: Differential<Double>?
) : DifferentialLowHighThreshold<Double>(
  min = min,
  max = max,
  differential = differential,
)
