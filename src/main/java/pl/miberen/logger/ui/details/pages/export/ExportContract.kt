/*
 * Pairs the export screen's view callbacks with a presenter that reports export results and works
 * out time-picker limits for the from and to ends of an export range.
 */
package pl.miberen.logger.ui.details.pages.export

import com.wdullaer.materialdatetimepicker.time.Timepoint
import org.threeten.bp.LocalDateTime

interface ExportContract {
    interface View {
        fun onExportAlreadyStarted()
        fun onExportError()
        fun onExportProcessed()
        fun onExportStarted()
    }

    interface Presenter {
        /**
         * Each limit method returns a picker bound. In ExportPresenter, a null anchor date falls
         * back to the start or end of the day.
         */
        fun fromMaxTime(from: LocalDateTime?, to: LocalDateTime?): Timepoint
        fun fromMinTime(firstDate: LocalDateTime?, from: LocalDateTime?): Timepoint
        fun initialize()
        fun stop()
        fun toMaxTime(lastDate: LocalDateTime?, to: LocalDateTime?): Timepoint
        fun toMinTime(from: LocalDateTime?, to: LocalDateTime?): Timepoint
    }
}
