/*
 * Binds the MainActivity given to its constructor, plus the Flow and PermissionManager derived
 * from it, once per activity component. Every graph under that component shares these three
 * objects.
 */
package pl.miberen.logger.di.application.activity

import dagger.Module
import dagger.Provides
import flow.Flow
import pl.miberen.logger.di.scope.ForActivity
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.utils.PermissionManager

@Module
class FlowModule(private val activity: MainActivity) {
    @Provides
    @ForActivity
    fun provideMainActivity(): MainActivity {
        return activity
    }

    @Provides
    @ForActivity
    fun provideFlow(): Flow {
        // Scoped providers run on first request, so Flow.get is called only when something first
        // needs a Flow.
        return Flow.get(activity)
    }

    @Provides
    @ForActivity
    fun providePermissionManager(): PermissionManager {
        return PermissionManager(activity)
    }
}
