/*
 * ForView-scoped Dagger subcomponent that injects a CloudLoginView with bindings from
 * CloudLoginModule.
 */
package pl.miberen.logger.di.application.activity.view.cloud.login

import dagger.Subcomponent
import pl.miberen.logger.di.scope.ForView
import pl.miberen.logger.ui.cloud.login.CloudLoginView

@ForView
@Subcomponent(modules = [CloudLoginModule::class])
interface CloudLoginComponent {
    fun inject(view: CloudLoginView)
}
