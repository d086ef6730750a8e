/*
 * Builds CloudSensorExportPresenter instances. provideInstance takes the view and Flow from their
 * providers and passes them to the constructor. It then assigns the persistence manager and the
 * report use case into fields through the static setters of
 * CloudSensorExportPresenter_MembersInjector. get() forwards the four stored providers to
 * provideInstance, so every call creates a new presenter. Whether two presenters share a
 * dependency is up to what each provider returns.
 */
package pl.miberen.logger.ui.cloud.details.pages.export;

import dagger.internal.Factory;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.report.GenerateReportForSensorUseCase;

public final class CloudSensorExportPresenter_Factory implements Factory<CloudSensorExportPresenter> {
  private final Provider<CloudSensorExportContract.View> viewProvider;

  private final Provider<Flow> flowInstanceProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<GenerateReportForSensorUseCase> generateReportForSensorUseCaseProvider;

  public CloudSensorExportPresenter_Factory(
      Provider<CloudSensorExportContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<GenerateReportForSensorUseCase> generateReportForSensorUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.flowInstanceProvider = flowInstanceProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.generateReportForSensorUseCaseProvider = generateReportForSensorUseCaseProvider;
  }

  @Override
  public CloudSensorExportPresenter get() {
    // The providers are resolved again on each get(), so no presenter or dependency is kept in
    // this factory between calls.
    return provideInstance(viewProvider, flowInstanceProvider, persistenceManagerProvider, generateReportForSensorUseCaseProvider);
  }

  public static CloudSensorExportPresenter_Factory create(
      Provider<CloudSensorExportContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<GenerateReportForSensorUseCase> generateReportForSensorUseCaseProvider) {
    return new CloudSensorExportPresenter_Factory(viewProvider, flowInstanceProvider, persistenceManagerProvider, generateReportForSensorUseCaseProvider);
  }

  /**
   * Only runs the two-argument constructor. persistenceManager and generateReportForSensorUseCase
   * stay unset until a caller applies the two injector setters.
   */
  public static CloudSensorExportPresenter newCloudSensorExportPresenter(
      CloudSensorExportContract.View view, Flow flow) {
    return new CloudSensorExportPresenter(view, flow);
  }

  public static CloudSensorExportPresenter provideInstance(
      Provider<CloudSensorExportContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<GenerateReportForSensorUseCase> generateReportForSensorUseCaseProvider) {
    // Constructor arguments are resolved and the constructor finishes before any field is
    // assigned, so inside the constructor both injected fields are still unset.
    CloudSensorExportPresenter instance = new CloudSensorExportPresenter(viewProvider.get(), flowInstanceProvider.get());
    // Uses the static setters instead of an injector instance, so no extra object is made per
    // presenter. The order is persistence manager first, then use case.
    CloudSensorExportPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    CloudSensorExportPresenter_MembersInjector.injectGenerateReportForSensorUseCase(instance, generateReportForSensorUseCaseProvider.get());
    return instance;
  }
}
