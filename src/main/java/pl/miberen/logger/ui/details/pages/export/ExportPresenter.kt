/*
 * Passes export results from ExportObservable to the view and works out the earliest and latest
 * times a picker should allow for each end of an export range. exportObservable is field-injected,
 * so injection must finish before initialize registers the listener; stop removes it. A limit
 * method narrows to the hour and minute of a date only when both dates fall on the same day.
 * Otherwise it returns the edge of the whole day.
 */
package pl.miberen.logger.ui.details.pages.export

import com.wdullaer.materialdatetimepicker.time.Timepoint
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.export.ExportEvents
import pl.miberen.logger.export.ExportObservable
import timber.log.Timber

class ExportPresenter @Inject constructor(
    private val view: ExportContract.View,
) : ExportContract.Presenter {
    @Inject
    lateinit var exportObservable: ExportObservable

    private fun getMaxTimeInDay() = Timepoint(23, 59, 59)

    private fun getMinTimeInDay() = Timepoint(0, 0, 0)

    /**
     * The event path passes no throwable. The view is told processing ended before it is told
     * about the error.
     */
    private fun onExportError(throwable: Throwable? = null) {
        Timber.e(throwable)
        view.also {
            it.onExportProcessed()
            it.onExportError()
        }
    }

    private fun onExportFinished(event: Any) {
        when (event) {
            ExportEvents.EXPORT_FINISHED -> view.onExportProcessed()
            ExportEvents.EXPORT_ERROR -> onExportError()
            else -> doNothing()
        }
    }

    /**
     * Compares only the calendar day, through zoned millis; two nulls count as the same day, while
     * one null does not.
     */
    private fun representTheSameDay(
        dateOne: LocalDateTime?,
        dateTwo: LocalDateTime?,
    ): Boolean {
        val dateOneDate = dateOne?.toLocalDate()?.toZonedMillis()
        val dateTwoDate = dateTwo?.toLocalDate()?.toZonedMillis()
        return dateOneDate == dateTwoDate
    }

    /**
     * Example: with from and to on the same day and to at 14:30, the latest from time is 14:30; on
     * different days it is 23:59:59. Seconds are always dropped from the narrowed bound.
     */
    override fun fromMaxTime(
        from: LocalDateTime?,
        to: LocalDateTime?,
    ): Timepoint =
        to?.let {
            when {
                representTheSameDay(from, it) -> {
                    Timepoint(it.hour, it.minute)
                }
                else -> getMaxTimeInDay()
            }
        } ?: getMaxTimeInDay()

    /**
     * The earliest from time is the time of firstDate when from is on that same day; otherwise it
     * is midnight.
     */
    override fun fromMinTime(
        firstDate: LocalDateTime?,
        from: LocalDateTime?,
    ): Timepoint =
        firstDate?.let {
            when {
                representTheSameDay(from, it) -> {
                    Timepoint(it.hour, it.minute)
                }
                else -> getMinTimeInDay()
            }
        } ?: getMinTimeInDay()

    override fun initialize() {
        exportObservable.register(this) { onExportFinished(it) }
    }

    override fun stop() {
        exportObservable.unregister(this)
    }

    /**
     * The latest to time is capped at lastDate's hour and minute only when to is on the same day
     * as lastDate.
     */
    override fun toMaxTime(
        lastDate: LocalDateTime?,
        to: LocalDateTime?,
    ): Timepoint =
        lastDate?.let {
            when {
                representTheSameDay(to, it) -> {
                    Timepoint(it.hour, it.minute)
                }
                else -> getMaxTimeInDay()
            }
        } ?: getMaxTimeInDay()

    /**
     * The earliest to time cannot come before from's hour and minute when both dates are on the
     * same day.
     */
    override fun toMinTime(
        from: LocalDateTime?,
        to: LocalDateTime?,
    ): Timepoint =
        from?.let {
            when {
                representTheSameDay(it, to) -> {
                    Timepoint(it.hour, it.minute)
                }
                else -> getMinTimeInDay()
            }
        } ?: getMinTimeInDay()
}
