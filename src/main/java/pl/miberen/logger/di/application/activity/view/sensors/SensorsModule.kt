/*
 * Hands the sensors screen's bindings to Dagger for one view's scope. The same view instance is
 * offered both as its concrete type and as the contract's View, and the injected SensorsPresenter
 * is exposed as the contract's Presenter.
 */
package pl.miberen.logger.di.application.activity.view.sensors

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.sensors.SensorsContract
import pl.miberen.logger.ui.sensors.SensorsPresenter
import pl.miberen.logger.ui.sensors.SensorsView

@Module
class SensorsModule(private val view: SensorsView) {
    /**
     * The concrete type is bound as well as the interface, so consumers can depend on either one.
     */
    @Provides
    @ForView
    fun provideView(): SensorsView =
        view

    @Provides
    @ForView
    fun provideViewInterface(): SensorsContract.View =
        view

    @Provides
    @ForView
    fun providePresenter(presenter: SensorsPresenter): SensorsContract.Presenter =
        presenter
}
