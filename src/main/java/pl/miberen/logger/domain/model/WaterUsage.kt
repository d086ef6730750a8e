/*
 * Wraps an integer water usage reading as a Measurement; doubleValue widens it to Double, and
 * format prints the plain integer.
 */
package pl.miberen.logger.domain.model

class WaterUsage(
  override val value: Int,
  override val status: Status,
  override val accuracy: Accuracy,
  override val isValid: Boolean
) : Measurement<Int>(type = Type.WATER_USAGE) {
  override val doubleValue = value.toDouble()
  override fun format(): String = "$value"
}
