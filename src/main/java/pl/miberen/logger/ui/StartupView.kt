/*
 * Chooses the first real screen after launch, from the stored preference and, for the cloud, from
 * the session check.
 */
package pl.miberen.logger.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import flow.Flow
import pl.miberen.logger.R
import pl.miberen.logger.domain.app.PersistenceManager.StartupScreen
import pl.miberen.logger.ui.cloud.login.CloudLoginKey
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsKey
import pl.miberen.logger.ui.sensors.SensorsKey
import pl.miberen.logger.ui.view.MiberenDrawer
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.setWithoutHistory

/**
 * The root of the startup screen: a spinner until the stored startup screen replaces it, the cloud one after the
 * drawer's session check.
 */
class StartupView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted: the drawer, attached after the screen's container, injects itself first.
        post {
            val flow = Flow.get(this)
            // Any stored value other than SENSORS leads through the session check.
            if (getActivity().persistenceManager.startupScreen == StartupScreen.SENSORS) {
                flow.setWithoutHistory(SensorsKey())
            } else getActivity().findViewById<MiberenDrawer>(R.id.drawer).checkIfSessionIsValid {
                // The drawer reports whether the session is valid: a valid one opens the cloud
                // sensors, an invalid one the cloud login.
                flow.setWithoutHistory(if (it) CloudSensorsKey() else CloudLoginKey())
            }
        }
    }
}
