/*
 * View-scoped Dagger subcomponent that uses DetailsModule to fill the injected members of a
 * DetailsView.
 */
package pl.miberen.logger.di.application.activity.view.details

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.details.DetailsView

@Subcomponent(modules = [DetailsModule::class])
@ForView
interface DetailsViewComponent {
    fun inject(view: DetailsView)
}
