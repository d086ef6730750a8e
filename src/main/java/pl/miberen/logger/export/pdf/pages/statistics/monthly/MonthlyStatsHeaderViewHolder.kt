/*
 * Wraps the monthly statistics table header view, adding no behavior of its own.
 */
package pl.miberen.logger.export.pdf.pages.statistics.monthly

import android.view.View
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableHeaderHolder

class MonthlyStatsHeaderViewHolder(view: View) : PdfTableHeaderHolder(view)
