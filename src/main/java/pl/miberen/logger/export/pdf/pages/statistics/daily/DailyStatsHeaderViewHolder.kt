/*
 * Header row holder for the daily statistics PDF table.
 */
package pl.miberen.logger.export.pdf.pages.statistics.daily

import android.view.View
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableHeaderHolder

class DailyStatsHeaderViewHolder(view: View) : PdfTableHeaderHolder(view)
