package pl.miberen.logger

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.banner.NewAppBannerScreen

/**
 * Drives the app in Robolectric as a user does: starts MainActivity through the manifest's Application and lets the
 * main looper run while the SDKs' threads (BLE executor, HTTP) answer.
 */
object AppDriver {
    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /** Runs the main looper for [millis] of wall time, letting other threads post to it. */
    fun settle(millis: Long = 100) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [condition] gives a non-null, non-false value, or fails after [millis]. */
    fun <T : Any> waitFor(millis: Long = 10_000, condition: () -> T?): T {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()?.takeIf { it != false }?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** The view of the screen Flow shows now. */
    fun MainActivity.screen(): View = findViewById<ViewGroup>(R.id.container).getChildAt(0)

    /** The shown views under [root] whose text contains [text]. */
    fun textViews(root: View, text: String): List<TextView> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOfNotNull(root.takeIf { it.text.contains(text) })
        root is ViewGroup -> (0 until root.childCount).flatMap { textViews(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Taps the nearest clickable view holding the first shown text under [root] that contains [text], then settles. */
    fun tap(root: View, text: String) {
        generateSequence<View>(textViews(root, text).first()) { it.parent as? View }.first { it.isClickable }.performClick()
        settle()
    }

    /** Closes the new-app banner that the first screen shows. */
    fun MainActivity.closeBanner() {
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
