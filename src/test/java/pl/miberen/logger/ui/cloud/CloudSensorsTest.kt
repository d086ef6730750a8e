/*
 * Logs into a fresh CloudServer per test and checks the cloud sensor list. It covers loading the
 * next page, narrowing by a location picked in the hierarchy dialog, narrowing by search text, and
 * switching organization.
 */
package pl.miberen.logger.ui.cloud

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pl.miberen.logger.AppDriver
import pl.miberen.logger.R

@RunWith(RobolectricTestRunner::class)
class CloudSensorsTest {
    private val server = CloudServer(0)

    @After
    fun stop() = server.stop()

    @Test
    fun nextPagesLoadAndTheLocationFilterAndTheSearchNarrowTheList() {
        val activity = AppDriver.start()
        val list = activity.openCloudSensors(server)
        // Reads the names currently laid out in the recycler, keeping only each row's name view.
        fun shown() = AppDriver.textViews(list.findViewById(R.id.recycler), "").filter { it.id == R.id.name }.map { it.text.toString() }
        list.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(3) // the load row at the end asks for the next page
        // Once the next page is in, the adapter must hold these four sensors in this order.
        AppDriver.waitFor { list.sensorsAdapter.items.map { it.sensor.name } == listOf("Fridge 1", "Fridge 2", "Office air", "Door") }
        shadowOf(activity).clickMenuItem(R.id.hierarchy)
        val dialog = ShadowDialog.getLatestDialog()
        val cells = dialog.findViewById<RecyclerView>(R.id.recycler)
        AppDriver.waitFor { cells.childCount == 3 }
        val room = (0 until 3).map { cells.getChildAt(it) }.single { it.findViewById<TextView>(R.id.name).text == "Cold room" }
        // A touch-up near the right edge of the Cold room cell's content chooses it; closing the
        // dialog then leaves only the two fridges.
        room.findViewById<View>(R.id.content_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, room.width - 1f, 1f, 0))
        dialog.onBackPressed()
        AppDriver.waitFor { shown() == listOf("Fridge 1", "Fridge 2") }
        list.findViewById<EditText>(R.id.search_bar_text).setText("2C:02:40:13:89")
        AppDriver.settle()
        // The search filters after a delay: right after typing, both fridges are still listed, and
        // only idling the main looper by one second leaves Fridge 2.
        assertEquals(2, shown().size)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        AppDriver.waitFor { shown() == listOf("Fridge 2") }
    }

    @Test
    fun anotherOrganizationChosenListsItsSensors() {
        val list = AppDriver.start().openCloudSensors(server)
        // Index 1 picks the second organization; its sensors replace the first one's, so no Fridge
        // text is left.
        list.findViewById<AppCompatSpinner>(R.id.spinner).setSelection(1)
        AppDriver.waitFor { AppDriver.textViews(list, "Water meter").isNotEmpty() }
        assertEquals(emptyList<TextView>(), AppDriver.textViews(list, "Fridge"))
    }
}
