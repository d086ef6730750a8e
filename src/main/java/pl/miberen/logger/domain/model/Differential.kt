/*
 * Holds a threshold's differential value, how its average is computed, and over how many
 * measurements.
 */
package pl.miberen.logger.domain.model

data class Differential<T>(
    val value: T,
    val mode: AverageCalculationMode,
    val averageCalculationMeasurementNumber: Int,
) {
    enum class AverageCalculationMode { CONTINUOUS, WINDOW }
}
