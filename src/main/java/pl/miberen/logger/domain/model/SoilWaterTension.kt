/*
 * Wraps an integer soil water tension reading as a Measurement and sorts it into a Range band.
 */
package pl.miberen.logger.domain.model

class SoilWaterTension(
  override val value: Int,
  override val status: Status,
  override val accuracy: Accuracy,
  override val isValid: Boolean
) : Measurement<Int>(type = Type.SOIL_WATER_TENSION) {
  override val doubleValue = value.toDouble()
  override fun format(): String = "$value"
  /**
   * Branches are checked top-down, so -70 becomes Irrigated and anything above -10, such as 0, is
   * Saturated.
   */
  val range: Range get() = when {
    value <= -100 -> Range.Dry
    value <= -60 -> Range.Irrigated
    value <= -30 -> Range.VeryIrrigated
    value <= -10 -> Range.Wet
    else -> Range.Saturated
  }

  enum class Range {
    Saturated, Wet, VeryIrrigated, Irrigated, Dry
  }
}
