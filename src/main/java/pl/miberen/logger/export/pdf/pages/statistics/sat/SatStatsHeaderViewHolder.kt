/*
 * Adds nothing to PdfTableHeaderHolder; the adapter reports no header rows.
 */
package pl.miberen.logger.export.pdf.pages.statistics.sat

import android.view.View
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableHeaderHolder

class SatStatsHeaderViewHolder(
    view: View,
) : PdfTableHeaderHolder(view)
