/*
 * Converts sensor threshold settings in both directions between the logger's domain model and the
 * SDK threshold types. Each direction has one public map that picks a private overload by runtime
 * type. Those overloads share helpers for the differential, its average calculation mode and the
 * binary status. Going to the SDK, a null low, high or differential is replaced by that SDK type's
 * own NOT_SET. Coming back, any field equal to NOT_SET turns into null again, so unset fields
 * survive a round trip, while binary thresholds carry only a status.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.AmbientLightThreshold
import pl.miberen.logger.domain.model.CarbonMonoxideThreshold
import pl.miberen.logger.domain.model.DifferentialPressureThreshold
import pl.miberen.logger.domain.model.ElectricityUsageInWattHoursThreshold
import pl.miberen.logger.domain.model.ElectricityUsageInWattsThreshold
import pl.miberen.logger.domain.model.HumidityThreshold
import pl.miberen.logger.domain.model.HydrogenSulfideThreshold
import pl.miberen.logger.domain.model.InternalAirQualityThreshold
import pl.miberen.logger.domain.model.LeakageThreshold
import pl.miberen.logger.domain.model.NitrogenDioxideThreshold
import pl.miberen.logger.domain.model.OkAlarmThreshold
import pl.miberen.logger.domain.model.ParticulateMatter10Threshold
import pl.miberen.logger.domain.model.ParticulateMatter1Threshold
import pl.miberen.logger.domain.model.ParticulateMatter2_5Threshold
import pl.miberen.logger.domain.model.PressureThreshold
import pl.miberen.logger.domain.model.PulseCountThreshold
import pl.miberen.logger.domain.model.SoilWaterTensionThreshold
import pl.miberen.logger.domain.model.TemperatureThreshold
import pl.miberen.logger.domain.model.WaterUsageThreshold
import pl.miberen.sdk.api.threshold.AlarmThreshold
import pl.miberen.sdk.api.threshold.BinaryThreshold
import pl.miberen.sdk.api.threshold.Differential
import pl.miberen.sdk.api.threshold.ElectricityUsageThreshold
import pl.miberen.sdk.api.threshold.Threshold

/**
 * The object has no fields, so no conversion needs setup and no call depends on an earlier one.
 */
object ThresholdMapper {
    /**
     * Translates a domain binary status to the SDK constant of the same name. The when expression
     * has no else, so it only builds while every domain constant is listed. A status added to the
     * domain enum therefore needs a branch here and in the reverse mapStatus below.
     */
    private fun mapStatus(status: pl.miberen.logger.domain.model.BinaryThreshold.Status): BinaryThreshold.Status = when (status) {
        pl.miberen.logger.domain.model.BinaryThreshold.Status.ACTIVE -> BinaryThreshold.Status.ACTIVE
        pl.miberen.logger.domain.model.BinaryThreshold.Status.INACTIVE -> BinaryThreshold.Status.INACTIVE
        pl.miberen.logger.domain.model.BinaryThreshold.Status.INCORRECT -> BinaryThreshold.Status.INCORRECT
    }

    /**
     * Entry point from the domain side. Inside each branch the smart cast makes map(threshold)
     * resolve to the private overload for that exact type. If an overload were deleted, the call
     * would resolve back to this function and recurse until the stack overflows. With no else,
     * this only builds while every domain subtype is covered. Watts thresholds are rejected with
     * IllegalArgumentException, so callers must expect it; watt-hours go through
     * ElectricityUsageThreshold instead. Branches are tried top to bottom and the first matching
     * type wins.
     */
    fun map(threshold: pl.miberen.logger.domain.model.Threshold): Threshold = when (threshold) {
        is TemperatureThreshold -> map(threshold)
        is HumidityThreshold -> map(threshold)
        is DifferentialPressureThreshold -> map(threshold)
        is PressureThreshold -> map(threshold)
        is InternalAirQualityThreshold -> map(threshold)
        is OkAlarmThreshold -> map(threshold)
        is LeakageThreshold -> map(threshold)
        is PulseCountThreshold -> map(threshold)
        is ElectricityUsageInWattHoursThreshold -> map(threshold)
        is WaterUsageThreshold -> map(threshold)
        is SoilWaterTensionThreshold -> map(threshold)
        is CarbonMonoxideThreshold -> map(threshold)
        is NitrogenDioxideThreshold -> map(threshold)
        is HydrogenSulfideThreshold -> map(threshold)
        is ElectricityUsageInWattsThreshold -> throw IllegalArgumentException("Watts threshold is not supported in Bluetooth Sdk")
        is AmbientLightThreshold -> map(threshold)
        is ParticulateMatter1Threshold -> map(threshold)
        is ParticulateMatter2_5Threshold -> map(threshold)
        is ParticulateMatter10Threshold -> map(threshold)
    }

    /**
     * Reverse of the status mapping above, from the SDK enum back to the domain one with names
     * unchanged. Its exhaustive when likewise stops building if the SDK enum gains a constant.
     */
    private fun mapStatus(status: BinaryThreshold.Status): pl.miberen.logger.domain.model.BinaryThreshold.Status = when (status) {
        BinaryThreshold.Status.ACTIVE -> pl.miberen.logger.domain.model.BinaryThreshold.Status.ACTIVE
        BinaryThreshold.Status.INACTIVE -> pl.miberen.logger.domain.model.BinaryThreshold.Status.INACTIVE
        BinaryThreshold.Status.INCORRECT -> pl.miberen.logger.domain.model.BinaryThreshold.Status.INCORRECT
    }

    /**
     * Builds the SDK temperature threshold from nullable domain values. getLow() and high fall
     * back to NOT_SET. A missing differential becomes Differential.of(NOT_SET), which passes only
     * the value, so its mode and measurement count are whatever the one-argument factory picks.
     * Example: low 18, high null and no differential give of(18, NOT_SET,
     * Differential.of(NOT_SET)). The reverse map turns both NOT_SET fields back into null. The
     * range overloads below follow this same three-field pattern.
     */
    private fun map(threshold: TemperatureThreshold): pl.miberen.sdk.api.threshold.TemperatureThreshold = pl.miberen.sdk.api.threshold.TemperatureThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.TemperatureThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.TemperatureThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.TemperatureThreshold.NOT_SET),
    )

    /**
     * Humidity uses its own NOT_SET for all three fields. The reverse map compares against the
     * same type's constant, so using another type's constant here would stop that check from
     * restoring null.
     */
    private fun map(threshold: HumidityThreshold): pl.miberen.sdk.api.threshold.HumidityThreshold = pl.miberen.sdk.api.threshold.HumidityThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.HumidityThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.HumidityThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.HumidityThreshold.NOT_SET),
    )

    /**
     * Pressure passes low and high through unchanged when present; only null is replaced. A real
     * value that equals NOT_SET is sent as is and comes back from the reverse map as null.
     */
    private fun map(threshold: PressureThreshold): pl.miberen.sdk.api.threshold.PressureThreshold = pl.miberen.sdk.api.threshold.PressureThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.PressureThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.PressureThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.PressureThreshold.NOT_SET),
    )

    /**
     * Differential pressure has its own class and NOT_SET, separate from plain pressure; the
     * dispatcher keeps the two apart by exact type.
     */
    private fun map(threshold: DifferentialPressureThreshold): pl.miberen.sdk.api.threshold.DifferentialPressureThreshold = pl.miberen.sdk.api.threshold.DifferentialPressureThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.DifferentialPressureThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.DifferentialPressureThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.DifferentialPressureThreshold.NOT_SET),
    )

    /**
     * For internal air quality, a present differential goes through the generic helper below,
     * which copies value, mode and measurement count. An absent one is replaced through the elvis
     * with the NOT_SET-valued default.
     */
    private fun map(threshold: InternalAirQualityThreshold): pl.miberen.sdk.api.threshold.InternalAirQualityThreshold = pl.miberen.sdk.api.threshold.InternalAirQualityThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.InternalAirQualityThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.InternalAirQualityThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.InternalAirQualityThreshold.NOT_SET),
    )

    /**
     * The binary alarm carries only its status through mapStatus, with no NOT_SET defaulting and
     * no differential. On the SDK side the type is AlarmThreshold rather than OkAlarmThreshold.
     */
    private fun map(threshold: OkAlarmThreshold): AlarmThreshold = AlarmThreshold.of(
        mapStatus(threshold.status),
    )

    /**
     * Leakage is binary like the alarm above and carries only its mapped status.
     */
    private fun map(threshold: LeakageThreshold): pl.miberen.sdk.api.threshold.LeakageThreshold = pl.miberen.sdk.api.threshold.LeakageThreshold.of(
        mapStatus(threshold.status),
    )

    /**
     * Pulse count follows the range pattern. getLow() is called as a method while high is read as
     * a property, matching how the domain classes expose them.
     */
    private fun map(threshold: PulseCountThreshold): pl.miberen.sdk.api.threshold.PulseCountThreshold = pl.miberen.sdk.api.threshold.PulseCountThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.PulseCountThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.PulseCountThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.PulseCountThreshold.NOT_SET),
    )

    /**
     * Watt-hour usage goes to the SDK's ElectricityUsageThreshold, the one electricity type this
     * mapper sends out. The reverse map always returns ElectricityUsageInWattHoursThreshold, so
     * SDK data never yields a watts threshold.
     */
    private fun map(threshold: ElectricityUsageInWattHoursThreshold): ElectricityUsageThreshold = ElectricityUsageThreshold.of(
        threshold.getLow() ?: ElectricityUsageThreshold.NOT_SET,
        threshold.high ?: ElectricityUsageThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(ElectricityUsageThreshold.NOT_SET),
    )

    /**
     * Water usage follows the range pattern, with the water usage NOT_SET standing in for every
     * missing field.
     */
    private fun map(threshold: WaterUsageThreshold): pl.miberen.sdk.api.threshold.WaterUsageThreshold = pl.miberen.sdk.api.threshold.WaterUsageThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.WaterUsageThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.WaterUsageThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.WaterUsageThreshold.NOT_SET),
    )

    /**
     * Soil water tension follows the range pattern. Values are passed through as they are, with no
     * change of unit or scale.
     */
    private fun map(threshold: SoilWaterTensionThreshold): pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold = pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold.NOT_SET),
    )

    /**
     * Carbon monoxide follows the range pattern with its own NOT_SET.
     */
    private fun map(threshold: CarbonMonoxideThreshold): pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold = pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold.NOT_SET),
    )

    /**
     * Hydrogen sulfide follows the range pattern. The result is the SDK class of the same simple
     * name, so the fully qualified name separates it from the imported domain class.
     */
    private fun map(threshold: HydrogenSulfideThreshold): pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold = pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold.NOT_SET),
    )

    /**
     * Nitrogen dioxide follows the range pattern with its own NOT_SET. Its place in the dispatcher
     * before hydrogen sulfide matters only if the two types overlap.
     */
    private fun map(threshold: NitrogenDioxideThreshold): pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold = pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold.NOT_SET),
    )

    /**
     * Ambient light follows the range pattern. It is listed after the rejected watts branch in the
     * dispatcher but is still reached normally.
     */
    private fun map(threshold: AmbientLightThreshold): pl.miberen.sdk.api.threshold.AmbientLightThreshold = pl.miberen.sdk.api.threshold.AmbientLightThreshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.AmbientLightThreshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.AmbientLightThreshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.AmbientLightThreshold.NOT_SET),
    )

    /**
     * PM1 follows the range pattern with its own factory and NOT_SET, distinct from the two other
     * particulate sizes below.
     */
    private fun map(threshold: ParticulateMatter1Threshold): pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold = pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold.NOT_SET),
    )

    /**
     * PM2.5 follows the same range pattern with its own SDK type and sentinel.
     */
    private fun map(threshold: ParticulateMatter2_5Threshold): pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold = pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold.NOT_SET),
    )

    /**
     * PM10 follows the same range pattern with its own SDK type and sentinel.
     */
    private fun map(threshold: ParticulateMatter10Threshold): pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold = pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold.of(
        threshold.getLow() ?: pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold.NOT_SET,
        threshold.high ?: pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold.NOT_SET,
        map(threshold.differential) ?: Differential.of(pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold.NOT_SET),
    )

    /**
     * Converts a nullable domain differential to the SDK one. It copies value, the mapped average
     * mode and averageCalculationMeasurementNumber through the three-argument Differential.of.
     * Null input returns null rather than a default, so each caller supplies its own type's
     * NOT_SET through the elvis.
     */
    private fun <T : Any> map(differential: pl.miberen.logger.domain.model.Differential<T>?): Differential<T>? = if (differential == null) null else Differential.of(
        differential.value,
        map(differential.mode),
        differential.averageCalculationMeasurementNumber,
    )

    /**
     * Maps CONTINUOUS and WINDOW by name. The when is exhaustive, so a new domain mode fails to
     * build until it is handled here and in the reverse mode map near the end.
     */
    private fun map(mode: pl.miberen.logger.domain.model.Differential.AverageCalculationMode): Differential.AverageCalculationMode = when (mode) {
        pl.miberen.logger.domain.model.Differential.AverageCalculationMode.CONTINUOUS -> Differential.AverageCalculationMode.CONTINUOUS
        pl.miberen.logger.domain.model.Differential.AverageCalculationMode.WINDOW -> Differential.AverageCalculationMode.WINDOW
    }

    /**
     * Entry point from the SDK side. Unlike the domain entry point, this one has an else: any SDK
     * threshold type not listed causes IllegalArgumentException, whose message includes the
     * threshold's string form. Smart casts pick the private overload, and branches are tested top
     * to bottom, so the first matching type wins. ElectricityUsageThreshold always comes back as
     * the watt-hours domain type.
     */
    fun map(threshold: Threshold): pl.miberen.logger.domain.model.Threshold = when (threshold) {
        is pl.miberen.sdk.api.threshold.TemperatureThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.HumidityThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.DifferentialPressureThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.PressureThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.InternalAirQualityThreshold -> map(threshold)
        is AlarmThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.LeakageThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.PulseCountThreshold -> map(threshold)
        is ElectricityUsageThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.WaterUsageThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.AmbientLightThreshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold -> map(threshold)
        is pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold -> map(threshold)
        else -> throw IllegalArgumentException("Unknown threshold type $threshold")
    }

    // The SDK marks missing values with NOT_SET; the domain model uses null instead.
    private fun map(threshold: pl.miberen.sdk.api.threshold.TemperatureThreshold): TemperatureThreshold = TemperatureThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.TemperatureThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.TemperatureThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.TemperatureThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * For humidity, each field equal to the humidity NOT_SET becomes null. The differential is
     * judged only by its value, so one with value NOT_SET becomes null whatever its mode and
     * measurement count are.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.HumidityThreshold): HumidityThreshold = HumidityThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.HumidityThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.HumidityThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.HumidityThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * Pressure's low and high are compared with ==, which in Kotlin calls equals, so boxed numbers
     * compare by content rather than identity.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.PressureThreshold): PressureThreshold = PressureThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.PressureThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.PressureThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.PressureThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * For differential pressure, a present differential goes through the generic helper near the
     * end, which copies value, mode and measurement count into the domain class.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.DifferentialPressureThreshold): DifferentialPressureThreshold = DifferentialPressureThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.DifferentialPressureThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.DifferentialPressureThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.DifferentialPressureThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * Internal air quality example: low NOT_SET, high 1000 and a differential valued NOT_SET give
     * the domain object (null, 1000, null).
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.InternalAirQualityThreshold): InternalAirQualityThreshold = InternalAirQualityThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.InternalAirQualityThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.InternalAirQualityThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.InternalAirQualityThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * Pulse count applies the same NOT_SET-to-null rule to all three fields.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.PulseCountThreshold): PulseCountThreshold = PulseCountThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.PulseCountThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.PulseCountThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.PulseCountThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * The SDK's single electricity type maps to the watt-hours domain class, the counterpart of
     * the watt-hours overload on the way out.
     */
    private fun map(threshold: ElectricityUsageThreshold): ElectricityUsageInWattHoursThreshold = ElectricityUsageInWattHoursThreshold(
        if (threshold.low == ElectricityUsageThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == ElectricityUsageThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == ElectricityUsageThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * Water usage uses the same constant as the outbound overload, which is what lets the round
     * trip restore null.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.WaterUsageThreshold): WaterUsageThreshold = WaterUsageThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.WaterUsageThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.WaterUsageThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.WaterUsageThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * Soil water tension applies the same rule. Present values are copied unchanged.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold): SoilWaterTensionThreshold = SoilWaterTensionThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.SoilWaterTensionThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * Carbon monoxide applies the NOT_SET-to-null rule with its own constant.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold): CarbonMonoxideThreshold = CarbonMonoxideThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.CarbonMonoxideThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * Nitrogen dioxide applies the NOT_SET-to-null rule with its own constant.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold): NitrogenDioxideThreshold = NitrogenDioxideThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.NitrogenDioxideThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * Hydrogen sulfide applies the NOT_SET-to-null rule with its own constant.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold): HydrogenSulfideThreshold = HydrogenSulfideThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.HydrogenSulfideThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * Ambient light applies the NOT_SET-to-null rule with its own constant.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.AmbientLightThreshold): AmbientLightThreshold = AmbientLightThreshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.AmbientLightThreshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.AmbientLightThreshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.AmbientLightThreshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * PM1 applies the NOT_SET-to-null rule, using the PM1 constant rather than another particulate
     * size's.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold): ParticulateMatter1Threshold = ParticulateMatter1Threshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.ParticulateMatter1Threshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * PM2.5 applies the NOT_SET-to-null rule with its own constant.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold): ParticulateMatter2_5Threshold = ParticulateMatter2_5Threshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.ParticulateMatter2_5Threshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * PM10 applies the NOT_SET-to-null rule with its own constant.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold): ParticulateMatter10Threshold = ParticulateMatter10Threshold(
        if (threshold.low == pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold.NOT_SET) null else threshold.low,
        if (threshold.high == pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold.NOT_SET) null else threshold.high,
        if (threshold.differential.value == pl.miberen.sdk.api.threshold.ParticulateMatter10Threshold.NOT_SET) null else map(threshold.differential),
    )

    /**
     * Copies an SDK differential into the domain class. Input is non-null here, because callers
     * have already turned a NOT_SET-valued differential into null. The measurement count is read
     * through averageCalculationMeasurementNumber() as a method, whereas the domain side exposes
     * it as a property.
     */
    private fun <T> map(differential: Differential<T>): pl.miberen.logger.domain.model.Differential<T> = pl.miberen.logger.domain.model.Differential(
        differential.value,
        map(differential.averageCalculationMode),
        differential.averageCalculationMeasurementNumber(),
    )

    /**
     * Reverse mode mapping, exhaustive over the SDK enum and paired with the outbound mode map
     * above.
     */
    private fun map(mode: Differential.AverageCalculationMode): pl.miberen.logger.domain.model.Differential.AverageCalculationMode = when (mode) {
        Differential.AverageCalculationMode.CONTINUOUS -> pl.miberen.logger.domain.model.Differential.AverageCalculationMode.CONTINUOUS
        Differential.AverageCalculationMode.WINDOW -> pl.miberen.logger.domain.model.Differential.AverageCalculationMode.WINDOW
    }

    /**
     * The SDK AlarmThreshold becomes the domain OkAlarmThreshold, carrying only the mapped status.
     */
    private fun map(threshold: AlarmThreshold): OkAlarmThreshold = OkAlarmThreshold(
        mapStatus(threshold.status),
    )

    /**
     * Leakage comes back with only its status, mirroring the outbound leakage overload.
     */
    private fun map(threshold: pl.miberen.sdk.api.threshold.LeakageThreshold): LeakageThreshold = LeakageThreshold(
        mapStatus(threshold.status),
    )
}
