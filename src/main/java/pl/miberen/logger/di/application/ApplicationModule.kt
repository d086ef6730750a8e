/*
 * Supplies the application-wide Dagger bindings from the single Application held by the module.
 * Methods marked @ForApplication are built once per ApplicationComponent and then shared, while
 * the unscoped one runs on every request. Cache feeds PersistenceManager, which feeds
 * ExportPDFHelper, and ScannerBuilder feeds DataService, so Dagger creates them in that order.
 */
package pl.miberen.logger.di.application

import android.content.Context
import android.content.pm.PackageInfo
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import pl.miberen.logger.Application
import pl.miberen.logger.device.service.AndroidDataService
import pl.miberen.logger.di.scope.ForApplication
import pl.miberen.logger.domain.Cache
import pl.miberen.logger.domain.app.Analytics
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.remote.CloudConnection
import pl.miberen.logger.export.ExportPDFHelper
import pl.miberen.logger.remote.AndroidCloudConnection
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache
import pl.miberen.logger.utils.AndroidAnalytics
import pl.miberen.logger.utils.SharedPreferencesPersistenceManager
import pl.miberen.sdk.Miberen
import pl.miberen.sdk.api.scan.ScannerBuilder

@Module
class ApplicationModule(private val application: Application) {

    @Provides
    @ForApplication
    fun provideApplicationContext(): Context {
        return application
    }

    @Provides
    @ForApplication
    fun provideMiberenScannerBuilder(): ScannerBuilder {
        return Miberen.scanner()
    }

    /**
     * Receives the scoped Cache from provideCache, so the persistence manager and every other
     * Cache user hold the same instance.
     */
    @Provides
    @ForApplication
    fun providePersistenceManager(cache: Cache): PersistenceManager {
        return SharedPreferencesPersistenceManager(application, cache)
    }

    @Provides
    @ForApplication
    fun provideCloudConnection(): CloudConnection {
        return AndroidCloudConnection()
    }

    /**
     * The builder passed in is the scoped one from provideMiberenScannerBuilder, so
     * Miberen.scanner() runs at most once per component.
     */
    @Provides
    @ForApplication
    fun provideDataService(scannerBuilder: ScannerBuilder): DataService {
        return AndroidDataService(scannerBuilder)
    }

    @Provides
    @ForApplication
    fun provideMeasurementCache(): MeasurementCache {
        return MeasurementCache()
    }

    @Provides
    @ForApplication
    fun provideCache(): Cache {
        return Cache()
    }

    @Provides
    @ForApplication
    fun provideAnalytics(): Analytics {
        return AndroidAnalytics(FirebaseAnalytics.getInstance(application))
    }

    @Provides
    @ForApplication
    fun provideExportPDFHelper(persistenceManager: PersistenceManager): ExportPDFHelper {
        return ExportPDFHelper(application, persistenceManager)
    }

    /**
     * Not scoped, so the package manager is queried again on each injection. Flag 0 asks for no
     * optional data in the returned PackageInfo.
     */
    @Provides
    fun providePackageInfo(): PackageInfo {
        val pm = application.packageManager
        return pm.getPackageInfo(application.packageName, 0)
    }
}
