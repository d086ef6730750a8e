/*
 * Fills the two field dependencies of an already constructed CloudSensorExportPresenter.
 * injectMembers pulls one value from each stored provider, persistence manager first, and hands it
 * to a static setter. CloudSensorExportPresenter_Factory also calls these setters directly right
 * after construction, so both paths write the same fields in the same order.
 */
package pl.miberen.logger.ui.cloud.details.pages.export;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.report.GenerateReportForSensorUseCase;

public final class CloudSensorExportPresenter_MembersInjector implements MembersInjector<CloudSensorExportPresenter> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<GenerateReportForSensorUseCase> generateReportForSensorUseCaseProvider;

  public CloudSensorExportPresenter_MembersInjector(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<GenerateReportForSensorUseCase> generateReportForSensorUseCaseProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.generateReportForSensorUseCaseProvider = generateReportForSensorUseCaseProvider;
  }

  public static MembersInjector<CloudSensorExportPresenter> create(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<GenerateReportForSensorUseCase> generateReportForSensorUseCaseProvider) {
    return new CloudSensorExportPresenter_MembersInjector(persistenceManagerProvider, generateReportForSensorUseCaseProvider);
  }

  @Override
  public void injectMembers(CloudSensorExportPresenter instance) {
    // Each call resolves the providers again, so injecting the same presenter twice can replace
    // its fields with different objects if the providers don't return a shared one.
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectGenerateReportForSensorUseCase(instance, generateReportForSensorUseCaseProvider.get());
  }

  public static void injectPersistenceManager(CloudSensorExportPresenter instance,
      PersistenceManager persistenceManager) {
    // A plain field write with no null check. It compiles only because the field is not private
    // and the injector sits in the presenter's package.
    instance.persistenceManager = persistenceManager;
  }

  public static void injectGenerateReportForSensorUseCase(CloudSensorExportPresenter instance,
      GenerateReportForSensorUseCase generateReportForSensorUseCase) {
    instance.generateReportForSensorUseCase = generateReportForSensorUseCase;
  }
}
