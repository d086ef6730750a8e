/*
 * Header holder with no behaviour beyond its base; the adapter reports zero headers.
 */
package pl.miberen.logger.export.pdf.pages.statistics.kinetic

import android.view.View
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableHeaderHolder

class KineticStatsHeaderViewHolder(view: View) : PdfTableHeaderHolder(view)
