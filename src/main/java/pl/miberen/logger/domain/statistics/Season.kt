/*
 * Ties a year to optional sat, ci and hi results, each null by default.
 */
package pl.miberen.logger.domain.statistics

data class Season(
    val year: Int,
    val sat: SatSeason? = null,
    val ci: CiSeason? = null,
    val hi: HiSeason? = null
) {

}
