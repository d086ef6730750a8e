/*
 * Hosts every screen as a view. Flow, installed into the base context, keeps the history of keys,
 * and the dispatcher swaps the view in the container whenever the top key changes. The activity
 * component is built in onCreate so screens can inject from it. Back, menu, preference and
 * activity-result callbacks go to the shown screen when it implements the matching interface. It
 * also keeps the current and a saved toolbar and offers drawer and location helpers to screens.
 */
package pl.miberen.logger.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import flow.Dispatcher
import flow.Flow
import javax.inject.Inject
import pl.miberen.logger.Application
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.ActivityComponent
import pl.miberen.logger.di.application.activity.FlowModule
import pl.miberen.logger.domain.Cache
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.cloud.session.LogoutUseCase
import pl.miberen.logger.ui.sensors.SensorsContract
import pl.miberen.logger.ui.settings.SettingsScreen
import pl.miberen.logger.ui.view.MiberenDrawer
import pl.miberen.logger.utils.PermissionManager
import pl.miberen.logger.utils.ViewWithToolbar

/**
 * The one activity: screens are views that Flow shows in its container, one per key, each
 * inflated in a context that wraps this activity once.
 */
class MainActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    @Inject
    lateinit var cache: Cache

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var persistenceManager: PersistenceManager

    lateinit var component: ActivityComponent
        private set

    /** Lives as long as this activity; nothing stores it. */
    var hasShownAppBanner = false

    private var toolbar: Toolbar? = null
    private var toolbarBackup: Toolbar? = null

    /**
     * The container holds at most one child, since the dispatcher empties it before inflating;
     * this is null while it is empty.
     */
    private val screen get() = findViewById<ViewGroup>(R.id.container).getChildAt(0)

    /**
     * Each screen is inflated with a context from traversal.createContext, which carries its key
     * so Flow.getKey can later read it back from the view.
     */
    private val dispatcher = Dispatcher { traversal, callback ->
        val key = traversal.destination.top<Navigation.ClassKey>()
        val container = findViewById<ViewGroup>(R.id.container)
        // A resume dispatches the same history again; the shown screen then stays.
        if (container.getChildAt(0)?.let { Flow.getKey<Any>(it) } != key) {
            container.removeAllViews()
            LayoutInflater.from(traversal.createContext(key, this)).inflate(key.getLayoutId(), container)
        }
        // Flow holds further traversals until this is called, so it runs on both branches.
        callback.onTraversalCompleted()
    }

    override fun attachBaseContext(newBase: Context) {
        // Views reach Flow through Flow.get on this wrapped context. StartupKey is the first key
        // when no saved history exists, and FlowKeyParceler turns keys into parcels for the saved
        // state.
        super.attachBaseContext(
            Flow.configure(newBase, this).keyParceler(FlowKeyParceler()).dispatcher(dispatcher)
                .defaultKey(StartupKey()).install()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before any view inflates: the views inject themselves from this component.
        component = (application as Application).component.plus(FlowModule(this))
        component.inject(this)
        setContentView(R.layout.activity_main)
    }

    override fun onBackPressed() {
        // A screen that handles back itself returns true and stops here. Otherwise Flow pops a
        // key, and with nothing left to pop the activity finishes.
        if ((screen as? OnBackPressedListener)?.onBackPressed() != true && !Flow.get(this).goBack()) finish()
    }

    /**
     * Screens without the toolbar interface fall back to the activity's default menu handling; the
     * same holds for the two methods below.
     */
    override fun onCreateOptionsMenu(menu: Menu) =
        (screen as? ViewWithToolbar)?.onCreateOptionsMenu(menu) ?: super.onCreateOptionsMenu(menu)

    override fun onPrepareOptionsMenu(menu: Menu) =
        (screen as? ViewWithToolbar)?.onPrepareOptionsMenu(menu) ?: super.onPrepareOptionsMenu(menu)

    override fun onOptionsItemSelected(item: MenuItem) =
        (screen as? ViewWithToolbar)?.onOptionsItemSelected(item) ?: super.onOptionsItemSelected(item)

    /**
     * Only the settings screen can handle it; every other screen answers false.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference) =
        (screen as? SettingsScreen)?.onPreferenceStartFragment(caller, pref) ?: false

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission manager gets every result, whatever screen is shown.
        permissionManager.processPermissionResult(requestCode, permissions, grantResults)
    }

    /** Bluetooth turned on from the prompt: the sensors screen scans again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PermissionManager.BLUETOOTH_REQUEST_CODE && resultCode == RESULT_OK) {
            (screen as? SensorsContract.View)?.onBluetoothEnabled()
        }
    }

    /**
     * For Java, the component property's getter is already getComponent, so this method goes by
     * activityComponent. Like getActivityComponent, it throws until onCreate has set component.
     */
    @JvmName("activityComponent")
    fun getComponent() = component

    fun getActivityComponent() = component

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        this.toolbar = toolbar
    }

    fun initActionBar(toolbar: Toolbar) = setSupportActionBar(toolbar)

    /** Keeps the action bar's toolbar while a full-screen dialog puts its own in place. */
    fun backupToolbar() {
        toolbarBackup = toolbar
    }

    /**
     * Does nothing when no backup was taken. The backup is kept, so restoring twice sets the same
     * toolbar.
     */
    fun restoreToolbar() = toolbarBackup?.let { setSupportActionBar(it) }

    fun openDrawer() = findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)

    fun closeDrawer() = findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)

    fun onLoginStateChanged(isLoggedIn: Boolean) =
        findViewById<MiberenDrawer>(R.id.drawer).manageUserSessionState(isLoggedIn)

    /** The last known location of any enabled provider, or null; callers check the permission. */
    @SuppressLint("MissingPermission")
    fun getLocation(callback: (Location?) -> Unit) = with(getSystemService(LOCATION_SERVICE) as LocationManager) {
        // Runs the callback at once on the caller's thread, with the location of the first enabled
        // provider that has a last known one.
        callback(getProviders(true).firstNotNullOfOrNull { getLastKnownLocation(it) })
    }
}
