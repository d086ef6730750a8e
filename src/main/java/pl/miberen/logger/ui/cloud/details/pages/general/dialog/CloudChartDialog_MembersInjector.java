/*
 * Fills the four dependency fields of a CloudChartDialog that already exists, taking one value
 * from each stored provider every time injectMembers runs. The constructor and create only capture
 * the providers; nothing is fetched until injection. Each static inject method writes a single
 * field and can be called on its own, which needs those dialog fields to be reachable from this
 * package.
 */
package pl.miberen.logger.ui.cloud.details.pages.general.dialog;

import dagger.MembersInjector;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;

public final class CloudChartDialog_MembersInjector
    implements MembersInjector<CloudChartDialog> {
  /**
   * The providers are kept rather than their values, so each injectMembers call asks them again
   * instead of reusing an earlier result.
   */
  private final Provider<MeasurementCache> measurementCacheProvider;

  private final Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<Flow> flowInstanceProvider;

  public CloudChartDialog_MembersInjector(Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<Flow> flowInstanceProvider) {
    this.measurementCacheProvider = measurementCacheProvider;
    this.getMeasurementsUseCaseProvider = getMeasurementsUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.flowInstanceProvider = flowInstanceProvider;
  }

  public static MembersInjector<CloudChartDialog> create(
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<Flow> flowInstanceProvider) {
    return new CloudChartDialog_MembersInjector(measurementCacheProvider, getMeasurementsUseCaseProvider, persistenceManagerProvider, flowInstanceProvider);
  }

  /**
   * Assigns the value as given, with no null check, so passing null leaves the field null; the
   * other inject methods behave the same way.
   */
  public static void injectFlowInstance(CloudChartDialog instance, Flow flowInstance) {
    instance.flowInstance = flowInstance;
  }

  public static void injectGetMeasurementsUseCase(CloudChartDialog instance,
      GetMeasurementsUseCase getMeasurementsUseCase) {
    instance.getMeasurementsUseCase = getMeasurementsUseCase;
  }

  public static void injectMeasurementCache(CloudChartDialog instance,
      MeasurementCache measurementCache) {
    instance.measurementCache = measurementCache;
  }

  public static void injectPersistenceManager(CloudChartDialog instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  @Override
  public void injectMembers(CloudChartDialog instance) {
    // Fields are set in a fixed order: cache, measurements use case, persistence manager, then
    // Flow. Each provider is asked exactly once per call, and if one throws, the fields after it
    // keep their earlier values.
    injectMeasurementCache(instance, measurementCacheProvider.get());
    injectGetMeasurementsUseCase(instance, getMeasurementsUseCaseProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectFlowInstance(instance, flowInstanceProvider.get());
  }
}
