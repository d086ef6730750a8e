/*
 * Maps each measurement type to a drawable resource for PDF headers, and builds a time-zone note
 * from a string resource. The two helpers share no state and need no call order.
 */
package pl.miberen.logger.export.pdf.pages.utils

import android.content.Context
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.utils.getTimeZoneString

/**
 * The when has no else branch, so every Type value must be listed here. A new Type will not
 * compile until it gets an icon.
 */
internal fun getMeasurementHeaderIcon(type: Measurement.Type): Int =
    when (type) {
        Measurement.Type.TEMPERATURE -> R.drawable.vd_temperature_pdf
        Measurement.Type.HUMIDITY -> R.drawable.vd_humidity_pdf
        Measurement.Type.PRESSURE -> R.drawable.vd_pressure_pdf
        Measurement.Type.DIFFERENTIAL_PRESSURE -> R.drawable.vd_differential_pressure_pdf
        Measurement.Type.INTERNAL_AIR_QUALITY -> R.drawable.vd_internal_air_quality_pdf
        Measurement.Type.ALARM -> R.drawable.vd_ok_alarm_pdf
        Measurement.Type.LEAKAGE -> R.drawable.vd_leakage_pdf
        Measurement.Type.PULSE_COUNT -> R.drawable.vd_pulse_pdf
        // Both electricity types, watt hours and watts, share one icon.
        Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS,
        Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> R.drawable.vd_electricity_pdf
        Measurement.Type.WATER_USAGE -> R.drawable.vd_water_pdf
        Measurement.Type.SOIL_WATER_TENSION -> R.drawable.vd_soil_water_tension_pdf
        Measurement.Type.CARBON_MONOXIDE -> R.drawable.vd_carbon_monoxide_pdf
        Measurement.Type.NITROGEN_DIOXIDE -> R.drawable.vd_nitrogen_dioxide_pdf
        Measurement.Type.HYDROGEN_SULFIDE,
        Measurement.Type.PM1,
        Measurement.Type.PM2_5,
        Measurement.Type.PM10,
            -> R.drawable.vd_hydrogen_sulfide_pdf
        Measurement.Type.AMBIENT_LIGHT -> R.drawable.vd_ambient_light_pdf
    }

/**
 * The resource text is the format pattern, and getTimeZoneString() fills its placeholder using the
 * default locale.
 */
internal fun Context.getTimeZoneStringFormatted(): String =
    String.format(getString(R.string.pdf_timezone_note), getTimeZoneString())
