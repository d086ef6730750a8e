/*
 * Dagger subcomponent in the ForView scope that injects a DocumentScreen from
 * DocumentScreenModule.
 */
package pl.miberen.logger.di.application.activity.view.document

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.document.DocumentScreen

@ForView
@Subcomponent(modules = [DocumentScreenModule::class])
interface DocumentScreenComponent {

    fun inject(screen: DocumentScreen)
}
