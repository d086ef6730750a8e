/*
 * Lists the kinds of statistic and decides, per measurement type, which kinds are allowed. The
 * check is a when expression with no else branch, so the compiler requires a branch for every
 * Measurement.Type value, and a new value cannot compile until it gets one. TEMPERATURE is the
 * only type that allows VINEYARD and KINETIC. ALARM and LEAKAGE allow RAW alone, and the other
 * types allow RAW, GLOBAL, DAILY and MONTHLY.
 */
package pl.miberen.logger.domain.statistics

import pl.miberen.logger.domain.model.Measurement

enum class StatsType {
    RAW,
    DAILY,
    MONTHLY,
    VINEYARD,
    KINETIC,
    GLOBAL;

    /**
     * Each call builds a fresh list for the branch and tests whether this is in it. For example,
     * VINEYARD.isSupportedBy(HUMIDITY) finds no VINEYARD in the humidity list and returns false.
     */
    fun isSupportedBy(measurementType: Measurement.Type): Boolean {
        return when (measurementType) {
            Measurement.Type.TEMPERATURE -> listOf(RAW, GLOBAL, DAILY, MONTHLY, VINEYARD, KINETIC).contains(this)
            Measurement.Type.HUMIDITY -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.INTERNAL_AIR_QUALITY -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.PRESSURE -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.DIFFERENTIAL_PRESSURE -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            // Any kind other than RAW returns false here.
            Measurement.Type.ALARM -> listOf(RAW).contains(this)
            Measurement.Type.LEAKAGE -> listOf(RAW).contains(this)
            Measurement.Type.PULSE_COUNT -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.ELECTRICITY_USAGE_IN_WATTS -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.WATER_USAGE -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.SOIL_WATER_TENSION -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.CARBON_MONOXIDE -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.NITROGEN_DIOXIDE -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.HYDROGEN_SULFIDE -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.AMBIENT_LIGHT -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.PM1 -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.PM2_5 -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
            Measurement.Type.PM10 -> listOf(RAW, GLOBAL, DAILY, MONTHLY).contains(this)
        }
    }
}
