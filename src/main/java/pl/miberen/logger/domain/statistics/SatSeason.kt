/*
 * Groups two SatValue summaries, a day count and the season's Sat entries.
 */
package pl.miberen.logger.domain.statistics

data class SatSeason(
    val average: SatValue,
    val minmax: SatValue,
    val days: Int,
    val season: List<Sat>
) {

}
