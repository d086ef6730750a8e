/*
 * Both hemisphere results; each is null when its month had no readings.
 */
package pl.miberen.logger.domain.statistics

data class CiSeason(
    val northernHemisphere: CiHemisphereSeason?,
    val southernHemisphere: CiHemisphereSeason?
)
