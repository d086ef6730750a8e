/*
 * Starts process-wide services in onCreate: a lazily built Dagger component fills
 * persistenceManager, then crash reporting, a Timber tree, the cloud and Bluetooth SDKs and
 * ThreeTen time data are set up in turn. The nested Export object holds one process-wide
 * ExportEntity slot.
 */
package pl.miberen.logger

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import pl.miberen.cloud.sdk.MiberenCloud
import pl.miberen.logger.di.application.ApplicationComponent
import pl.miberen.logger.di.application.ApplicationModule
import pl.miberen.logger.di.application.DaggerApplicationComponent
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.utils.CloudTimberLogger
import pl.miberen.logger.utils.CrashlyticsTree
import pl.miberen.logger.utils.TimberLogger
import pl.miberen.sdk.Configuration
import pl.miberen.sdk.Miberen

import timber.log.Timber

class Application : MultiDexApplication() {
    @Inject
    lateinit var persistenceManager: PersistenceManager

    /**
     * Built on first access, so later reads reuse the same component.
     */
    val component: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
    }

    private fun initBluetoothSDK() {
        Miberen.with(Configuration.Builder(this).setLoggers(TimberLogger()))
    }

    private fun initCloudSDK() {
        MiberenCloud.with(
            pl.miberen.cloud.sdk.Configuration.Builder()
                .setLoggers(CloudTimberLogger())
                .setCustomServerUrl(
                    persistenceManager.customMiberenCloudUrl
                )
        )
    }

    private fun initCrashlytics() {
        FirebaseApp.initializeApp(this)
        // Collection is switched on unconditionally, overriding any manifest default.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun initTimber() {
        Timber.plant(CrashlyticsTree())
    }

    private fun initTimeHelper() {
        AndroidThreeTen.init(this)
    }

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Must precede initCloudSDK, which reads the lateinit persistenceManager and would throw
        // if it were still unset.
        component.inject(this)
        initCrashlytics()
        // Timber calls made before this line reach no planted tree.
        initTimber()
        initCloudSDK()
        initBluetoothSDK()
        initTimeHelper()
        // The mode text is a fixed literal, not read from the build configuration.
        Timber.i("App started in %s mode", "release")
    }

    object Export {
        /**
         * Holds one ExportEntity or null, swapped atomically so any thread can set or read it.
         */
        val export: AtomicReference<ExportEntity?> = AtomicReference<ExportEntity?>()
    }
}
