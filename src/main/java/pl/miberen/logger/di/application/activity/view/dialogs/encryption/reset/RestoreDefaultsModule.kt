/*
 * Supplies the RestoreDefaultsContract bindings: the dialog given to the constructor becomes the
 * View, and the injected RestoreDefaultsPresenter becomes the Presenter.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset

import dagger.Module
import dagger.Provides
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsContract
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsDialog
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsPresenter

@Module
class RestoreDefaultsModule(private val view: RestoreDefaultsDialog) {

    @Provides
    @ForView
    fun provideView(): RestoreDefaultsContract.View = view

    /**
     * ForView keeps one presenter per subcomponent, so repeated requests within it share the same
     * instance.
     */
    @Provides
    @ForView
    fun providePresenter(presenter: RestoreDefaultsPresenter): RestoreDefaultsContract.Presenter =
        presenter
}
