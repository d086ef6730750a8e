/*
 * Root Dagger component built from ApplicationModule. Its plus operators open the activity and
 * progress subcomponents, which can use every application binding. Its inject methods fill the
 * @Inject members of Application and ExportService.
 */
package pl.miberen.logger.di.application

import dagger.Component
import pl.miberen.logger.Application
import pl.miberen.logger.di.application.activity.ActivityComponent
import pl.miberen.logger.di.application.activity.FlowModule
import pl.miberen.logger.di.application.progress.ProgressComponent
import pl.miberen.logger.di.application.progress.ProgressModule
import pl.miberen.logger.di.scope.ForApplication
import pl.miberen.logger.export.ExportService

@ForApplication
@Component(
    modules = [ApplicationModule::class]
)
interface ApplicationComponent {
    operator fun plus(module: FlowModule): ActivityComponent
    operator fun plus(module: ProgressModule): ProgressComponent
    fun inject(application: Application)
    fun inject(service: ExportService)
}
