/*
 * A navigation drawer view that gets its dependencies from the activity component once it is
 * attached to a window. On attach it shows the logout group only when cloud authorization is
 * stored, fills its list with three entries, and wires up the logo tap counter and the version
 * label. Each entry closes the drawer and moves Flow to a new key, and all but settings also
 * record a startup screen. Before moving on, the cloud entry checks the stored session with the
 * server and then picks either the sensors screen or the login screen. The injected fields can't
 * be used before onAttachedToWindow.
 */
package pl.miberen.logger.ui.view

import android.content.Context
import android.content.pm.PackageInfo
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import flow.Direction
import flow.Flow
import flow.History
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_drawer.view.*
import pl.miberen.logger.R
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.cloud.session.CheckSessionUseCase
import pl.miberen.logger.domain.usecase.cloud.session.LogoutUseCase
import pl.miberen.logger.ui.cloud.login.CloudLoginKey
import pl.miberen.logger.ui.cloud.sensors.CloudSensorsKey
import pl.miberen.logger.ui.sensors.SensorsKey
import pl.miberen.logger.ui.settings.SettingsKey
import pl.miberen.logger.utils.addDefaultItemDecoration
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import timber.log.Timber

class MiberenDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var flowInstance: Flow

    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var checkSessionUseCase: CheckSessionUseCase

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    @Inject
    lateinit var packageInfo: PackageInfo

    /**
     * Counts logo taps for the life of this view and is never reset here, so taps add up across
     * drawer openings.
     */
    private var logoClickedCount = 0

    private val adapter = NavigationAdapter()

    private fun checkIfSessionDataIsStored() {
        manageUserSessionState(persistenceManager.cloudAuthorization != null)
    }

    /**
     * With nothing stored, this reports false at once and makes no network call. Otherwise it
     * passes on the use case's result; on error it only shows a toast and logs, so onChecked is
     * not called.
     */
    internal fun checkIfSessionIsValid(onChecked: (Boolean) -> Unit) {
        val cloudAuthorization = persistenceManager.cloudAuthorization

        if (cloudAuthorization == null) {
            onChecked(false)
            return
        }

        checkSessionUseCase.invoke(cloudAuthorization, { onChecked(it) }, {
            Toast.makeText(context, R.string.toast_could_not_connect_with_server, Toast.LENGTH_SHORT).show()
            Timber.e(it)
        })
    }

    private fun initRecyclerView() {
        navigation_items.addDefaultItemDecoration(context)
        navigation_items.adapter = adapter
        // The list order sets the on-screen order. The cloud entry defers to
        // checkIfSessionIsValid, so it navigates only after the server answers.
        adapter.replaceAll(
            listOf(
                NavigationItem(R.drawable.vd_local_sensors, R.string.drawer_local_sensors, ::navigateToLocalSensors),
                NavigationItem(
                    R.drawable.vd_cloud_sensors,
                    R.string.drawer_cloud_sensors,
                    { checkIfSessionIsValid { if (it) navigateToCloudSensors() else navigateToLogin() } }
                ),
                NavigationItem(R.drawable.vd_settings, R.string.drawer_settings, ::navigateToSettings)
            )
        )
    }

    private fun injectFields() {
        context.getActivity().getActivityComponent().inject(this)
    }

    /**
     * Does nothing when no authorization is stored. Local session data is cleared only after the
     * server logout succeeds; a failure is just logged, and the logout group stays visible.
     */
    private fun logout() {
        persistenceManager.cloudAuthorization?.let {
            logoutUseCase.invoke(it, {
                persistenceManager.clearSessionData()
                manageUserSessionState(false)
                navigateToLocalSensors()
            }, {
                Timber.e(it)
            })
        }
    }

    internal fun navigateToCloudSensors() {
        persistenceManager.setStartupScreen(PersistenceManager.StartupScreen.CLOUD)
        context.getActivity().closeDrawer()
        flowInstance.set(CloudSensorsKey())
    }

    private fun navigateToLocalSensors() {
        persistenceManager.setStartupScreen(PersistenceManager.StartupScreen.SENSORS)
        context.getActivity().closeDrawer()
        flowInstance.set(SensorsKey())
    }

    internal fun navigateToLogin() {
        // Login also records CLOUD, so the next start goes to the cloud area.
        persistenceManager.setStartupScreen(PersistenceManager.StartupScreen.CLOUD)
        context.getActivity().closeDrawer()
        flowInstance.set(CloudLoginKey())
    }

    private fun navigateToSettings() {
        context.getActivity().closeDrawer()
        // Replaces the whole back stack with sensors under settings, so going back from settings
        // lands on local sensors. The startup screen is left as it was.
        flowInstance.setHistory(
            History.emptyBuilder().push(SensorsKey()).push(SettingsKey()).build(),
            Direction.REPLACE
        )
    }

    fun manageUserSessionState(isLoggedIn: Boolean) {
        logout_group.visibility = if (isLoggedIn) VISIBLE else GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout editor skips the setup below, since it needs the activity component and the
        // injected fields.
        if (isInEditMode) return

        // Injection must run first, because the session check below reads persistenceManager and
        // the list items use the injected fields.
        injectFields()
        checkIfSessionDataIsStored()
        initRecyclerView()
        logout_text.setOnClickListener { logout() }
        // Tapping the logo five times enables power user mode
        logo_icon.setOnClickListener {
            if (persistenceManager.isPowerUserMode) {
                Toast.makeText(context, R.string.drawer_toast_power_user_mode_already_enabled, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            logoClickedCount++
            if (logoClickedCount >= 5) {
                Timber.i("Power user mode enabled")
                persistenceManager.setPowerUserMode(true)
                Toast.makeText(context, R.string.drawer_toast_power_user_mode_enabled, Toast.LENGTH_SHORT).show()
            }
        }
        version_text.text = "v ${packageInfo.versionName}"
    }

    init {
        // Inflating in init makes child views such as navigation_items exist before
        // onAttachedToWindow uses them.
        inflate(context, R.layout.view_drawer, this)
    }
}
