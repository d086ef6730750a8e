/*
 * Wraps a Double temperature reading as a Measurement; doubleValue is the value itself, and format
 * uses toRoundString.
 */
package pl.miberen.logger.domain.model

import pl.miberen.logger.domain.toRoundString

class Temperature(
  override val value: Double,
  override val status: Status,
  override val accuracy: Accuracy,
  override val isValid: Boolean
) : Measurement<Double>(type = Type.TEMPERATURE) {
  override val doubleValue = value
  override fun format(): String = value.toRoundString()
}
