package pl.miberen.logger

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import android.widget.ViewFlipper
import androidx.preference.PreferenceManager
import cloud.CloudServer
import device.StandInDevices
import device.StandInSensor
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import pl.miberen.logger.AppDriver.closeBanner
import pl.miberen.logger.AppDriver.screen
import pl.miberen.logger.AppDriver.tap
import pl.miberen.logger.AppDriver.textViews
import pl.miberen.sdk.api.measurement.Measurement.Type
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsView
import pl.miberen.logger.ui.details.DetailsView

/**
 * The start command (README "Start"), a runner of the host's part, not a test (surefire runs it only by name): launches
 * the app in Robolectric as the system would, the manifest's launcher activity through its Application, with two
 * stand-in sensors in range and the stand-in cloud server behind the app's custom cloud URL setting, and saves a PNG of
 * each screen it shows in target/screens. With -Dstart.screen=cloud the stored startup screen is the cloud one and the
 * seed user anna logs in on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private var shots = 0

    @Test
    fun start() {
        val server = CloudServer(0)
        // The setting as an earlier run stored it: there before the application starts and reads it.
        File(RuntimeEnvironment.getTempDirectory().createIfNotExists("pl.miberen.logger-dataDir").toFile(), "shared_prefs/cloud.xml")
            .apply { parentFile!!.mkdirs() }
            .writeText("<map><string name=\"custom_cloud_url\">${server.url()}</string></map>")
        val app = RuntimeEnvironment.getApplication()
        val cloud = System.getProperty("start.screen") == "cloud"
        if (cloud) PreferenceManager.getDefaultSharedPreferences(app).edit().putString("startup_screen", "CLOUD").commit()
        StandInDevices.install(
            StandInSensor("28:2C:02:41:00:01", "Kitchen").version(5, 7).slot(Type.TEMPERATURE, 21.5).slot(Type.HUMIDITY, 45.0).records(48),
            StandInSensor("28:2C:02:41:00:02", "Cellar").slot(Type.PRESSURE, 1013.2).records(48)
        )
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get() as MainActivity
        activity.png("first-screen")
        activity.closeBanner()
        if (cloud) {
            activity.png("cloud-login")
            activity.screen().findViewById<EditText>(R.id.login_edittext).setText("anna")
            activity.screen().findViewById<EditText>(R.id.password_edittext).setText("secret")
            activity.findViewById<android.view.View>(R.id.login_button).performClick()
            activity.awhile { activity.screen() is CloudSensorsView && textViews(activity.screen(), "Fridge").isNotEmpty() }
            activity.png("cloud-sensors")
        } else {
            activity.awhile { textViews(activity.screen(), "Kitchen").isNotEmpty() && textViews(activity.screen(), "Cellar").isNotEmpty() }
            activity.png("sensors")
            tap(activity.screen(), "Kitchen")
            activity.awhile { (activity.screen() as? DetailsView)?.findViewById<ViewFlipper>(R.id.flipper)?.displayedChild != DetailsView.LOADING }
            activity.png("details")
        }
        server.stop()
    }

    /** Lets the app work until [done], or 20 s: a screen that shows no data yet is still saved. */
    private fun MainActivity.awhile(done: () -> Boolean) {
        runCatching { AppDriver.waitFor(20_000, done) }
        AppDriver.settle(500)
    }

    private fun MainActivity.png(name: String) {
        AppDriver.settle()
        val root = window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/%02d-%s.png".format(++shots, name)).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $file")
    }
}
