/*
 * Shared Kotlin extensions covering typed list lookup, date conversions between ThreeTen, Calendar
 * and epoch milliseconds in a given or system zone, and decimal rounding and formatting. It also
 * has helpers for posting callbacks to the main thread and for configuring PrettyTime with unit
 * formats that omit past and future wording.
 */
package pl.miberen.logger.domain

import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.ocpsoft.prettytime.Duration
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.impl.ResourcesTimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Returns the first element, in iteration order, that is an instance of type. It throws
 * NoSuchElementException when none matches.
 */
fun <T : Any, T2 : T> Iterable<T>.first(type: KClass<T2>): T2 {
    return filterIsInstance(type.java).first()
}

/**
 * Reading this property turns a when statement into an expression. The compiler then requires
 * every case of a sealed class or enum to be covered.
 */
val <T> T.exhaustive: T
    get() = this

fun doNothing() {}
fun <T> doNothing(t: T) {}

/**
 * Uses the first instant of that day in the device's current zone.
 */
fun LocalDate.toZonedMillis(): Long =
    atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

fun LocalDateTime.toZonedMillis(): Long =
    atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

fun Continuation<Unit>.resume() = resumeWith(Result.success(Unit))

/**
 * Uses Math.round, which rounds halves upward. For example, 1.26 with scale 1 becomes 12.6, rounds
 * to 13, and returns 1.3. A negative scale rounds to tens: 123.0 with scale -1 becomes 12.3,
 * rounds to 12, and returns 120.0.
 */
fun Double.round(scale: Int): Double {
    val multiplier = 10.0.pow(scale)
    val rounded = Math.round(this * multiplier).toDouble()
    return rounded / multiplier
}

/**
 * The returned function launches a new coroutine on the Main dispatcher for each call and returns
 * at once without waiting. These coroutines run in GlobalScope, so no lifecycle cancels them.
 */
fun <T> ((T) -> Unit).runOnUI(): (T) -> Unit {
    return { job ->
        GlobalScope.launch(Dispatchers.Main) {
            this@runOnUI(job)
        }
    }
}

/**
 * Registers each unit with a MiberenTimeFormat, so durations in these units are printed without
 * past or future prefixes and suffixes.
 */
fun PrettyTime.setUnits(vararg units: ResourcesTimeUnit) {
    units.forEach {
        registerUnit(it, MiberenTimeFormat(it))
    }
}

/**
 * Calendar months start at 0, hence monthValue - 1. For example, 2024-03-05 becomes set(2024, 2,
 * 5, 0, 0, 0). MILLISECOND keeps whatever value getInstance() gave it.
 */
fun LocalDate.toCalendar(): Calendar =
    Calendar.getInstance().apply { set(year, monthValue - 1, dayOfMonth, 0, 0, 0) }

fun LocalDateTime.toCalendar(): Calendar =
    Calendar.getInstance().apply { set(year, monthValue - 1, dayOfMonth, hour, minute, second) }

/**
 * Rounds with round(scale) first, then formats with Locale.US so the decimal separator is always a
 * dot. For example, 2.0 with the default scale gives "2.0".
 */
fun Double.toRoundString(scale: Int = 1): String =
    "%.${scale}f".format(Locale.US, round(scale))
@JvmName("toRoundStringOf") fun toRoundString(value: Double, scale: Int) = value.toRoundString(scale)
fun Float.toRoundString(scale: Int = 1) = toDouble().toRoundString(scale)

/**
 * When the two dates are equal, date2 is returned.
 */
fun min(date1: LocalDate, date2: LocalDate): LocalDate =
    if (date1 >= date2) date2 else date1

fun max(date1: LocalDate, date2: LocalDate): LocalDate =
    if (date1 <= date2) date2 else date1

fun Long.toLocalDate(zoneId: ZoneId): LocalDate = toZonedDateTime(zoneId).toLocalDate()

fun Long.toLocalDateTime(zoneId: ZoneId): LocalDateTime = toZonedDateTime(zoneId).toLocalDateTime()

fun Long.toZonedDateTime(zoneId: ZoneId): ZonedDateTime = Instant.ofEpochMilli(this).atZone(zoneId)

/**
 * A null argument is ignored. Passing two nulls throws IllegalStateException. When both are equal,
 * date2 is returned.
 */
fun max(date1: Calendar?, date2: Calendar?): Calendar =
    when {
        (date1 == null && date2 == null) -> throw IllegalStateException()
        (date1 == null) -> date2!!
        (date2 == null) -> date1
        (date1 > date2) -> date1
        else -> date2
    }

/**
 * The null handling matches max. Equal calendars also return date2.
 */
fun min(date1: Calendar?, date2: Calendar?): Calendar =
    when {
        (date1 == null && date2 == null) -> throw IllegalStateException()
        (date1 == null) -> date2!!
        (date2 == null) -> date1
        (date1 < date2) -> date1
        else -> date2
    }

/**
 * Splits the span between PrettyTime's reference time and the given epoch milliseconds into a list
 * of per-unit durations.
 */
fun PrettyTime.calculate(timestamp: Long): List<Duration> =
    calculatePreciseDuration(Date(timestamp))
