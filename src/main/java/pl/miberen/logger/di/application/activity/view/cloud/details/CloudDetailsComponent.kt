/*
 * ForView-scoped Dagger subcomponent whose inject call fills the members of a CloudDetailsView
 * using bindings from CloudDetailsModule.
 */
package pl.miberen.logger.di.application.activity.view.cloud.details

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.details.CloudDetailsView

@ForView
@Subcomponent(modules = [CloudDetailsModule::class])
interface CloudDetailsComponent {
    fun inject(view: CloudDetailsView)
}
