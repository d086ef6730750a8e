/*
 * Renders one PDF page that lists per-season CI and HI values for a single slot of an export, with
 * a header, a generated-at footer, a time zone note and an optional error notice. bind must be
 * called before initView, because initView and getContentText read the lateinit exportEntity and
 * the slot. If that order is broken, an UninitializedPropertyAccessException is thrown.
 * getContentText folds the slot's seasons into one text block, choosing the hemisphere from the
 * location information, and getCiText and getHiText format each value. split returns this page
 * alone, so the content is never broken across pages.
 */
package pl.miberen.logger.export.pdf.pages.statistics.hi

import android.content.Context
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import java.util.Date
import pl.miberen.logger.R
import pl.miberen.logger.domain.statistics.CiHemisphereSeason
import pl.miberen.logger.domain.statistics.HiHemisphereSeason
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.export.pdf.pages.utils.getTimeZoneStringFormatted
import pl.miberen.logger.utils.asDateString
import pl.miberen.logger.utils.asMinuteString
import pl.miberen.report.sdk.pdf.PDFDocument
import pl.miberen.report.sdk.pdf.PdfPage

class HiCiStatsPage(
    private val context: Context
) : PdfPage(context, R.layout.pdf_page_hi_ci_stats) {
    private lateinit var exportEntity: ExportEntity
    private var isDefective: Boolean = false

    /**
     * Stays -1 until bind runs; it is printed in the header and used to look up the seasonal
     * statistics.
     */
    private var slot = -1

    fun bind(exportEntity: ExportEntity, slot: Int, isDefective: Boolean) {
        this.slot = slot
        this.exportEntity = exportEntity
        this.isDefective = isDefective

    }

    override suspend fun initView() {
        view.findViewById<TextView>(R.id.header_text).text =
            context.getString(R.string.pdf_header_title).format(
                exportEntity.name,
                exportEntity.address,
                slot,
                Date(exportEntity.from.toZonedMillis()).asDateString(),
                Date(exportEntity.to.toZonedMillis()).asDateString()
            )

        // With a known address the footer names it; otherwise, including when locationInformation
        // itself is null, the plain generated text is used.
        view.findViewById<TextView>(R.id.generated).text = exportEntity.locationInformation?.address?.let {
            context.getString(R.string.pdf_footer_generated_location).format(Date().asMinuteString(), it)
        } ?: context.getString(R.string.pdf_footer_generated).format(Date().asMinuteString())
        view.findViewById<TextView>(R.id.timezone_note).text = context.getTimeZoneStringFormatted()

        // For non-defective data the error text is set to gone, so it takes no space in the layout
        // rather than leaving a blank area.
        if (isDefective) {
            view.findViewById<TextView>(R.id.error_text).isVisible = true
        } else {
            view.findViewById<TextView>(R.id.error_text).isGone = true
        }

        view.findViewById<TextView>(R.id.content).text = getContentText()

    }

    /**
     * Yields an empty string when the slot has no seasonal entry or when no season has CI or HI.
     * Each kept season adds a title row and its value lines, each ending in a newline, and the
     * extra "\n" before later seasons leaves a blank line between them.
     */
    private fun getContentText() = exportEntity.data.statistics.seasonal[slot]
        ?.filter { it.ci != null || it.hi != null }
        ?.run {
            fold("") { acc, season ->
                val southernHemisphere = exportEntity.locationInformation?.isSouthernHemisphere ?: false
                val ciHemisphere = when {
                    southernHemisphere -> season.ci?.southernHemisphere
                    else -> season.ci?.northernHemisphere
                }
                // HI is dropped when there is no location information, since its value needs the
                // latitude; this guard is what makes the later !! on locationInformation hold.
                val hiHemisphere = when {
                    southernHemisphere -> season.hi?.southernHemisphere
                    else -> season.hi?.northernHemisphere
                }?.takeIf { exportEntity.locationInformation != null }
                // A season whose chosen hemisphere has neither value passes the accumulator
                // through unchanged.
                if (hiHemisphere == null && ciHemisphere == null) {
                    acc
                } else {
                    // A southern hemisphere season spans two calendar years
                    val year = when {
                        // For example, season year 2020 gives "2020/2021" in the south and "2020"
                        // in the north.
                        southernHemisphere -> "${season.year}/${season.year + 1}"
                        else -> season.year
                    }
                    (if (acc.isBlank()) acc else "$acc\n") +
                            context.getString(R.string.csv_ci_hi_season_title_row).format(year) + "\n" +
                            ciHemisphere?.let { "${getCiText(it)}\n" }.orEmpty() +
                            (hiHemisphere?.let { "${getHiText(exportEntity.locationInformation!!.latitude, it)}\n" }
                                .orEmpty())
                }
            }
        }.orEmpty()

    private fun getCiText(it: CiHemisphereSeason): String {
        val ci = "CI"
        val annotation = if (it.missingMeasurements) {
            " (${context.getString(R.string.csv_ci_hi_season_incomplete)})"
        } else ""

        // Formats to one decimal in the default locale, e.g. 12.345 becomes "CI: 12.3", with the
        // incomplete note inserted before the colon when measurements are missing.
        return "$ci$annotation: ${"%.1f".format(it.ci)}"
    }

    private fun getHiText(latitude: Double, it: HiHemisphereSeason): String {
        val hi = "HI"
        val annotation = if (it.missingMeasurements) {
            " (${context.getString(R.string.csv_ci_hi_season_incomplete)})"
        } else ""

        // Same layout as the CI line, but the value is computed from the location's latitude.
        return "$hi$annotation: ${"%.1f".format(it.hi(latitude))}"
    }

    override fun updatePageNumber() {
        view.findViewById<TextView>(R.id.page).text =
            context.getString(R.string.pdf_footer_page).format(
                page,
                totalPages
            )
    }

    /**
     * Whatever the page size, the whole season list stays on this one page.
     */
    override suspend fun split(pageSize: PDFDocument.PageSize): List<PdfPage> {
        return listOf(this)
    }
}
