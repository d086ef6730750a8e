/*
 * Helpers that drive the app in Robolectric tests the way a user would. Robolectric's main looper
 * runs only when a test tells it to, while BLE and HTTP work answers on other threads, so every
 * helper alternates idling the main looper with short sleeps until a condition holds or time runs
 * out. textViews finds shown text in the view tree, and tap, missing, closeBanner and drawerTap
 * build on it and on waitFor. A test calls start or startAtSensors first and then closeBanner,
 * because the first screen shown is the new-app banner.
 */
package pl.miberen.logger

import android.app.Service
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import device.StandInDevices
import device.StandInSensor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.banner.NewAppBannerScreen

/**
 * Drives the app in Robolectric as a user does: starts MainActivity through the manifest's Application and lets the
 * main looper run while the SDKs' threads (BLE executor, HTTP) answer.
 */
object AppDriver {
    /**
     * setup() runs create, start and resume; settle then lets the work those steps posted run.
     */
    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /** Runs the main looper for [millis] of wall time, letting other threads post to it. */
    fun settle(millis: Long = 100) {
        val end = System.currentTimeMillis() + millis
        // The body runs at least once, so even settle(0) idles the looper twice; settle(100) gives
        // about ten rounds.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        // A last idle runs whatever other threads posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [condition] gives a non-null, non-false value, or fails after [millis]. */
    fun <T : Any> waitFor(millis: Long = 10_000, condition: () -> T?): T {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // false counts as not done so Boolean conditions work, while any other non-null value
            // ends the wait and is returned: waitFor { list.firstOrNull() } returns the first
            // element once it exists.
            condition()?.takeIf { it != false }?.let { return it }
            // The condition is tested before the deadline, so one last check runs after time is up
            // before an IllegalStateException "timed out" is thrown.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Starts the services the app asked for, as the system does (Robolectric only records the requests). */
    fun startServices() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1)
    }

    /** The view of the screen Flow shows now. */
    fun MainActivity.screen(): View = findViewById<ViewGroup>(R.id.container).getChildAt(0)

    /** The shown views under [root] whose text contains [text]. */
    fun textViews(root: View, text: String): List<TextView> = when {
        // A view that is not VISIBLE hides its whole subtree; the visibility of views above root
        // is not checked.
        root.visibility != View.VISIBLE -> emptyList()
        // contains matches substrings, so "Kitchen" also matches "Kitchen 2", and an empty text
        // matches every shown TextView, including an EditText.
        root is TextView -> listOfNotNull(root.takeIf { it.text.contains(text) })
        root is ViewGroup -> (0 until root.childCount).flatMap { textViews(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The [texts] that don't show under [root] once all of them show, or after 10 s. */
    fun missing(root: View, vararg texts: String): List<String> {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val left = texts.filter { textViews(root, it).isEmpty() }
            // An empty result means every text showed; otherwise the texts still missing when 10 s
            // have passed are returned.
            if (left.isEmpty() || System.currentTimeMillis() > end) return left
            settle(10)
        }
    }

    /** Starts on the sensors screen with [sensors] in range, [before] run, and the banner closed (the list scans anew). */
    fun startAtSensors(vararg sensors: StandInSensor, before: (MainActivity) -> Unit = {}): MainActivity = start().also {
        // The devices go in after start but before the banner closes, since the list shown after
        // the banner scans anew and finds them.
        StandInDevices.install(*sensors)
        before(it)
        it.closeBanner()
    }

    /** Taps the clickable view around the first shown text [text] under [root], once it shows. */
    fun tap(root: View, text: String) {
        var view: View = waitFor { textViews(root, text).firstOrNull() }
        // Climbs the parents to the nearest clickable view, so tapping a row's label clicks the
        // row; the cast fails if the root is passed without one.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle()
    }

    /** Closes the new-app banner that the first screen shows. */
    fun MainActivity.closeBanner() {
        // The banner is not the screen right after start, so this waits for it before clicking its
        // close icon.
        waitFor { screen() is NewAppBannerScreen }
        screen().findViewById<View>(R.id.close_icon).performClick()
        settle()
    }

    /** Opens the drawer (unanimated: Robolectric draws no frames to slide it in) and taps its [entry]. */
    fun MainActivity.drawerTap(entry: String) {
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        settle()
        tap(findViewById(R.id.drawer), entry)
    }
}
