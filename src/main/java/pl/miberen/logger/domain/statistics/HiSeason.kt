/*
 * Pairs one season's northern and southern results, where a half is null when its sum was zero.
 */
package pl.miberen.logger.domain.statistics

data class HiSeason(
    val northernHemisphere: HiHemisphereSeason?,
    val southernHemisphere: HiHemisphereSeason?
)
