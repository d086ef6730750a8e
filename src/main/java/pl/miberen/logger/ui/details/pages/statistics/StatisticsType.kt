/*
 * Statistics options offered, each carrying the string resource id that StatisticsAdapter shows as
 * its row label.
 */
package pl.miberen.logger.ui.details.pages.statistics

import androidx.annotation.StringRes
import pl.miberen.logger.R

enum class StatisticsType(
    @StringRes val descriptionId: Int,
) {
    DAILY(R.string.view_statistics_item_daily),
    MONTHLY(R.string.view_statistics_item_monthly),
    SAT(R.string.view_statistics_item_sat_gddc),
    KINETIC(R.string.view_statistics_item_kinetic),
    HI_CI(R.string.view_statistics_item_hi_ci),
    ;
}
