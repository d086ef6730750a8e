/*
 * Computes the mean kinetic temperature of one slot's readings over whole days, both overall and
 * per week. Each reading is rounded, converted to kelvin and turned into exp(-delta/(R·T)). Those
 * terms are averaged, and (delta/R) divided by minus the log of that mean gives kelvin, which is
 * converted back to Celsius.
 */
package pl.miberen.logger.domain.kinetic

import kotlin.math.exp
import kotlin.math.ln
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import pl.miberen.logger.domain.YearWeek
import pl.miberen.logger.domain.round
import pl.miberen.logger.domain.toLocalDate
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.model.MeasurementBundle

class MeanKineticCalculator(private val delta: Double) {
    /**
     * Gas constant in kJ/(mol·K), so delta is taken in kJ/mol.
     */
    private val rConst = 8.314472e-3
    private val zoneId = ZoneId.systemDefault()

    private fun nominator() = delta / rConst

    private fun denominator(sum: Double, count: Int): Double {
        return -ln(sum / count)
    }

    private fun point(value: Double): Double {
        val temperature = value.round(1).toKelvin()
        return exp(-delta / (rConst * temperature))
    }

    private fun mkt(list: List<Double>): Double {
        return mkt(list.sum(), list.size)
    }

    private fun mkt(sum: Double, count: Int): Double {
        return nominator() / denominator(sum, count)
    }

    private fun Double.toKelvin() = this + 273.15

    private fun Double.toCelsius() = this - 273.15

    /**
     * Gives null when no valid sample of the slot falls in the range.
     */
    fun calculate(data: List<MeasurementBundle>, slot: Int, from: LocalDateTime, to: LocalDateTime): MeanKineticModel? {
        // The span ends before the start of the day after to, so the whole to day is included.
        val range = from.toLocalDate().toZonedMillis() until to.toLocalDate().plusDays(1).toZonedMillis()
        val samples = data.asReversed()
            .asSequence()
            .filter { it.isValid }
            .filter { range.contains(it.timestamp) }
            .mapNotNull { measurementBundle ->
                (measurementBundle.measurements[slot]?.value as? Double)?.let { value -> measurementBundle.timestamp to point(value) }
            }
            .toList()
        if (samples.isEmpty()) return null
        // Equal readings give back that reading: 25.0 everywhere gives a mean term of
        // exp(-delta/(R·298.15)), so the result is 298.15 K, or 25.0.
        val value = mkt(samples.sumOf { it.second }, samples.size)
            .toCelsius()
        // Each week gets the same formula over its own samples, keyed by the sample's date in the
        // system zone.
        val weeks = samples.groupBy {
            YearWeek.from(it.first.toLocalDate(zoneId))
        }.map {
            it.key to mkt(it.value.map { sample -> sample.second }).toCelsius()
        }.sortedBy { it.first }
        return MeanKineticModel(
            value,
            weeks,
            samples.first().first.toLocalDate(zoneId),
            samples.last().first.toLocalDate(zoneId)
        )
    }

}
