/*
 * Extension helpers for the logger app's Android UI, date and number formatting, context lookups
 * and sensor firmware checks, each paired with a @JvmName top-level wrapper where Java callers
 * need a plain static call. The functions keep no shared state, and every date formatter is built
 * fresh per call with the default locale and time zone. Context lookups resolve MainActivity first
 * and read the dependency components from it or from the Application. Chart helpers pick a SMOOTH
 * or RECTANGULAR style per measurement type, and makeRectangular reshapes entry lists into step
 * form. keepScreenOn and stopKeepScreenOn set and clear the same window flag, so they are meant to
 * be called as a pair.
 */
package pl.miberen.logger.utils

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.google.android.material.snackbar.Snackbar
import flow.ClassKey
import flow.Direction
import flow.Flow
import flow.History
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.pow
import pl.miberen.logger.Application
import pl.miberen.logger.R
import pl.miberen.logger.di.application.ApplicationComponent
import pl.miberen.logger.di.application.activity.ActivityComponent
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.utils.Displayable

/**
 * A null color leaves the Snackbar's default action text colour in place; the Int overload below
 * takes a string resource instead of text.
 */
fun Snackbar.action(action: String, color: Int? = null, listener: (View) -> Unit) {
    setAction(action, listener)
    color?.let { setActionTextColor(it) }
}

fun Snackbar.action(action: Int, color: Int? = null, listener: (View) -> Unit) {
    setAction(action, listener)
    color?.let { setActionTextColor(it) }
}

/**
 * Adds vertical-list dividers drawn with sh_list_divider; the !! throws if that drawable cannot be
 * loaded.
 */
fun RecyclerView.addDefaultItemDecoration(context: Context) {
    val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    val drawable = ContextCompat.getDrawable(context, R.drawable.sh_list_divider)!!
    itemDecorator.setDrawable(drawable)
    addItemDecoration(itemDecorator)
}

/**
 * Extension method to add an afterTextChanged listener
 *
 * @param action action to be executed
 */
fun EditText.afterTextChanged(action: () -> Unit) {
    // Each call adds a further watcher, so calling it twice runs both actions; the action gets no
    // text and fires after programmatic setText as well as typing.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            action()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

fun Date.asDateString(): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this)

fun Date.asMinuteString(): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(this)

fun Date.asString(): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(this)

/**
 * The appended offset comes from getTimeZoneString, which uses the current moment rather than this
 * date, so a date on the other side of a daylight-saving change shows today's offset.
 */
fun Date.asStringWithUTCOffset(): String =
    SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale.getDefault()
    ).format(this) + " " + getTimeZoneString()


fun Date.asTimeString(): String =
    SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(this)

fun bundleOf(bundle: Bundle.() -> Unit): Bundle = Bundle().apply(bundle)

/**
 * Walks the tree depth-first: plain ViewGroups are descended into, while Displayable views,
 * including Displayable groups, decide their own visibility and are not entered. Non-Displayable
 * leaf views keep their visibility.
 */
fun checkDisplayables(viewGroup: ViewGroup, sensorData: SensorData) {
    viewGroup.children.forEach { view: View ->
        if (view is ViewGroup
            && view !is Displayable
        )
            checkDisplayables(view, sensorData)
        else
            (view as? Displayable)?.shouldDisplay(sensorData)?.let { shouldDisplay ->
                if (shouldDisplay)
                    view.visibility = View.VISIBLE
                else
                    view.visibility = View.GONE
            }
    }
    // Runs for each group level after its children change, so GONE/VISIBLE switches are re-laid
    // out.
    viewGroup.invalidate()
    viewGroup.requestLayout()
}

fun Context.color(@ColorRes id: Int) = ContextCompat.getColor(this, id)
@JvmName("colorOf") fun color(context: Context, @ColorRes id: Int) = context.color(id)


fun Context.convertDpToPixel(dp: Float): Float {
    // DENSITY_DEFAULT is 160, so 8 dp on a 480 dpi screen gives 8 * 3 = 24 px.
    return dp * (this.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}
@JvmName("convertDpToPixelOf") fun convertDpToPixel(context: Context, dp: Float) = context.convertDpToPixel(dp)

fun View.getActivity(): MainActivity {
    return context.getActivity()
}
@JvmName("activityOf") fun getActivity(view: View) = view.getActivity()
@get:JvmName("viewActivity") val View.activity get() = getActivity()

/**
 * Only MainActivity itself or a wrapper whose immediate baseContext is MainActivity is accepted; a
 * context wrapped twice, or any other activity, throws IllegalStateException. MainActivity is
 * checked before ContextWrapper because it is also a wrapper.
 */
fun Context.getActivity(): MainActivity {
    return when (this) {
        is MainActivity -> this
        is ContextWrapper -> (baseContext as? MainActivity
            ?: throw IllegalStateException("No activity could be found in [${this}]"))
        else -> throw IllegalStateException("No activity could be found in [${this}]")
    }
}
@JvmName("activityOf") fun getActivity(context: Context) = context.getActivity()

/**
 * Throws the same IllegalStateException as getActivity when no MainActivity is reachable.
 */
val Context.activityComponent: ActivityComponent
    get() = this.getActivity().component
@JvmName("activityComponentOf") fun Context.getActivityComponent() = activityComponent
@JvmName("activityComponentFor") fun getActivityComponent(context: Context) = context.activityComponent

/**
 * Casts applicationContext to the app's Application, so a different application class causes a
 * ClassCastException.
 */
val Context.applicationComponent: ApplicationComponent
    get() = (applicationContext as Application).component

/**
 * The resource string is used as a pattern with one placeholder, filled with the measurement's own
 * format() output.
 */
fun Measurement<*>.format(@StringRes resource: Int, context: Context): String {
    return String.format(context.getString(resource), format())
}
@JvmName("formatOf") fun format(measurement: Measurement<*>, @StringRes resource: Int, context: Context) = measurement.format(resource, context)


/**
 * Written as an exhaustive when without else, so a new Measurement.Type fails to compile until it
 * is assigned a display type here.
 */
fun getChartDisplayType(type: Measurement.Type): ChartDisplayType =
    when (type) {
        Measurement.Type.TEMPERATURE,
        Measurement.Type.HUMIDITY,
        Measurement.Type.PRESSURE,
        Measurement.Type.DIFFERENTIAL_PRESSURE,
        Measurement.Type.INTERNAL_AIR_QUALITY,
        Measurement.Type.SOIL_WATER_TENSION,
        Measurement.Type.PULSE_COUNT,
        Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS,
        Measurement.Type.WATER_USAGE,
        Measurement.Type.ELECTRICITY_USAGE_IN_WATTS,
        Measurement.Type.CARBON_MONOXIDE,
        Measurement.Type.NITROGEN_DIOXIDE,
        Measurement.Type.HYDROGEN_SULFIDE,
        Measurement.Type.AMBIENT_LIGHT,
        Measurement.Type.PM1,
        Measurement.Type.PM2_5,
        Measurement.Type.PM10 -> ChartDisplayType.SMOOTH
        Measurement.Type.ALARM,
        Measurement.Type.LEAKAGE -> ChartDisplayType.RECTANGULAR
    }
@JvmName("chartDisplayTypeOf") fun Measurement.Type.getChartDisplayType() = getChartDisplayType(this)

fun RecyclerView.ViewHolder.getStringResource(@StringRes id: Int): String =
    itemView.context.getString(id)

/**
 * Example: an offset of 19800000 ms gives 5 hours, then 30 minutes from the remainder, and "UTC
 * +05:30". A zero offset takes the minus sign and yields "UTC -00:00".
 */
fun getTimeZoneString(): String {
    val offset = TimeZone.getDefault().getOffset(Date().time).toLong()
    val sign = if (offset > 0) "+" else "-"
    val durationMs = abs(offset)

    val hours = TimeUnit.MILLISECONDS.toHours(durationMs)
    val minutes =
        TimeUnit.MILLISECONDS.toMinutes(durationMs - TimeUnit.HOURS.toMillis(hours))

    val timeZoneHours = String.format("%02d", hours)
    val timeZoneMinutes = String.format("%02d", minutes)

    return "UTC $sign$timeZoneHours:$timeZoneMinutes"
}


/**
 * Uses the view's window token, so the view must be attached to a window.
 */
fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
@JvmName("hideKeyboardOf") fun hideKeyboard(context: Context, view: View) = context.hideKeyboard(view)

/**
 * The parent is passed even when attachToRoot is false so the inflated root gets layout params
 * from this ViewGroup.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

inline fun <reified T : Context> Context.intent() =
    Intent(this, T::class.java)

inline fun <reified T : Context> Context.intent(bundle: Bundle) =
    Intent(this, T::class.java).putExtras(bundle)

inline fun <reified T : Service> Context.invokeService(extras: Bundle) {
    startService(Intent(this, T::class.java).putExtras(extras))
}

fun Activity.keepScreenOn() {
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/**
 * Returns the last element, or builds one with block, appends it and returns it when the list is
 * empty; for nullable T a null last element also triggers block.
 */
fun <T> MutableList<T>.lastOrAdd(block: () -> T): T =
    lastOrNull() ?: block().also { add(it) }

/**
 * Makes measurements chart rectangular so it doesn't appear sloped between one state and another
 */
fun makeRectangular(list: List<Entry>): List<Entry> {
    val result = mutableListOf<Entry>()
    list.forEachIndexed { index, entry ->
        if (index == 0) {
            result.add(entry)
        } else {
            if (result.last().y != entry.y) {
                result.add(Entry(entry.x, 1f - entry.y))
            }
            result.add(entry)
        }
    }
    return result
}
@JvmName("rectangularOf") fun List<Entry>.makeRectangular() = makeRectangular(this)

/**
 * Each field takes what is left after the larger unit, e.g. 3723000 ms gives 01:02:03; hours are
 * not wrapped at 24.
 */
fun millisToHMS(duration: Long): String =
    TimeUnit.MILLISECONDS.run {
        String.format(
            "%02d:%02d:%02d",
            toHours(duration),
            toMinutes(duration) - TimeUnit.HOURS.toMinutes(toHours(duration)),
            toSeconds(duration) - TimeUnit.MINUTES.toSeconds(toMinutes(duration))
        )
    }

/**
 * The listener removes itself before running the action, so the action runs once, on the next
 * global layout pass.
 */
fun ViewGroup.onAllChildrenAttached(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

fun Spinner.onItemSelected(action: (position: Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
            doNothing()
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            action(position)
        }
    }
}

inline fun <reified T : Activity> Activity.open() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Activity> Activity.open(extras: Bundle) {
    startActivity(Intent(this, T::class.java).putExtras(extras))
}

/**
 * Example: "a:b:c" becomes "abc".
 */
fun String.removeColons(): String {
    return this.replace(":", "")
}
@JvmName("removeColonsOf") fun removeColons(string: String) = string.removeColons()

/**
 * Clears before adding, so passing this same list as newList leaves it empty.
 */
fun <T> MutableList<T>.replaceWithList(newList: List<T>) {
    this.clear()
    this.addAll(newList)
}
@JvmName("replaceWithListOf") fun <T> replaceWithList(list: MutableList<T>, newList: List<T>) = list.replaceWithList(newList)

/**
 * Example: 3.14159.round(2) multiplies by 100 to 314.159, rounds to 314 and divides back to 3.14.
 */
fun Double.round(scale: Int): Double {
    val multiplier = 10.0.pow(scale)
    return Math.round(this * multiplier) / multiplier
}

fun AlertDialog.setNegativeButton(@StringRes id: Int, action: () -> Unit) =
    setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(id)) { _, _ -> action() }
@JvmName("setNegativeButtonOf") fun setNegativeButton(dialog: AlertDialog, @StringRes id: Int, action: () -> Unit) = dialog.setNegativeButton(id, action)

fun AlertDialog.setNeutralButton(@StringRes id: Int, action: () -> Unit) =
    setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(id)) { _, _ -> action() }

/**
 * The view is disabled while the action runs and re-enabled time ms later (3000 by default), so
 * rapid repeat taps are ignored. If the action throws, the re-enable is never posted and the view
 * stays disabled.
 */
fun View.setOnSingleClickListener(time: Long = 3000, action: () -> Unit) {
    setOnClickListener {
        isEnabled = false
        action()
        postDelayed({ isEnabled = true }, time)
    }
}

fun AlertDialog.setPositiveButton(@StringRes id: Int, action: () -> Unit) =
    setButton(DialogInterface.BUTTON_POSITIVE, context.getString(id)) { _, _ -> action() }
@JvmName("setPositiveButtonOf") fun setPositiveButton(dialog: AlertDialog, @StringRes id: Int, action: () -> Unit) = dialog.setPositiveButton(id, action)

/**
 * Replaces the whole back stack with this one key, moving forward; a null key throws at the !!.
 */
fun Flow.setWithoutHistory(key: ClassKey?) {
    setHistory(History.single(key!!), Direction.FORWARD)
}
@JvmName("setWithoutHistoryOf") fun setWithoutHistory(flow: Flow, key: ClassKey?) = flow.setWithoutHistory(key)

/**
 * Gateways and sensors already in bootloader mode never need an update. From version 5.0 the
 * answer depends only on being older than bundledFirmwareVersion5x. Older versions also require a
 * non-NB-IoT sensor and a non-null getFirmwareUpdateFile result for its version and address.
 */
fun Sensor.shouldFirmwareBeUpdated(): Boolean =
    !features.contains(Sensor.Feature.GATEWAY)
            && connectivityStatus != Sensor.ConnectivityStatus.BOOTLOADER_MODE
            && if (softwareVersion.supportsNewBootloader()) {
        !softwareVersion.isAtLeast(bundledFirmwareVersion5x)
    } else {
        !isNBIoT && getFirmwareUpdateFile(softwareVersion, address) != null
    }

/**
 * Sets the soft input mode so the keyboard is shown when the dialog's window gains focus; a null
 * dialog or window does nothing.
 */
fun Dialog?.showKeyboard() {
    this?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
}

fun View.snack(@StringRes message: Int, length: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, context.getString(message), length).show()
}

/**
 * The block configures the Snackbar, for example through action(), before it is shown.
 */
fun View.snack(@StringRes message: Int, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit) {
    val snack = Snackbar.make(this, message, length)
    snack.f()
    snack.show()
}

fun View.snack(message: String, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit) {
    val snack = Snackbar.make(this, message, length)
    snack.f()
    snack.show()
}

fun Activity.stopKeepScreenOn() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun SoftwareVersion.supportsNewBootloader() =
    isAtLeast(SoftwareVersion(5, 0))

/**
 * Returns the same instance when it already is an ArrayList, so later changes reach the original
 * list; any other list is copied.
 */
fun <T> List<T>.toArrayList() = this as? ArrayList<T> ?: ArrayList(this)

infix fun Context.toast(@StringRes stringId: Int) {
    Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show()
}

/**
 * Float is widened to Double, and both pass through toRoundString, so the formatter gets a String
 * for them and the raw number for other types; a %s placeholder accepts both.
 */
fun RecyclerView.ViewHolder.format(formatter: String, value: Number): String =
    if (value is Float) {
        String.format(formatter, value.toDouble().toRoundString())
    } else if (value is Double) {
        String.format(formatter, value.toRoundString())
    } else {
        String.format(formatter, value)
    }

fun Context.showKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput toggles, so calling this while the keyboard is already visible can hide it.
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}
@JvmName("showKeyboardOf") fun showKeyboard(context: Context) = context.showKeyboard()

fun Context.toast(string: String) {
    Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
}
