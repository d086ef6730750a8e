/*
 * One hemisphere's result: the lowest minimum temperature, and whether readings were short.
 */
package pl.miberen.logger.domain.statistics

data class CiHemisphereSeason(
    val ci: Double,
    val missingMeasurements: Boolean,
)
