/*
 * Dagger module that provides the FirmwareUpdateKey which Flow has associated with one
 * FirmwareUpdateView.
 */
package pl.miberen.logger.di.application.activity.view.firmware

import dagger.Module
import dagger.Provides
import flow.Flow
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.firmware.FirmwareUpdateKey
import pl.miberen.logger.ui.firmware.FirmwareUpdateView

@Module
class FirmwareUpdateModule(private val view: FirmwareUpdateView) {

    /**
     * Reads the key through the view's context; the !! throws if Flow has no FirmwareUpdateKey for
     * it.
     */
    @ForView
    @Provides
    fun provideDetailsKey(): FirmwareUpdateKey = Flow.getKey<FirmwareUpdateKey>(view)!!
}
