/*
 * Builds CloudSensorMeasurementsPresenter objects in two stages. The view and Flow go through the
 * constructor, then the persistence manager, measurement cache and measurements use case are
 * written into fields by the static setters of CloudSensorMeasurementsPresenter_MembersInjector.
 * get() hands the five stored providers to provideInstance, so each call makes a new presenter and
 * asks every provider once. The static methods also let a caller build an instance from its own
 * providers or, through newCloudSensorMeasurementsPresenter, from the constructor arguments alone.
 */
package pl.miberen.logger.ui.cloud.details.pages.measurements;

import dagger.internal.Factory;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;

public final class CloudSensorMeasurementsPresenter_Factory implements Factory<CloudSensorMeasurementsPresenter> {
  /**
   * Supplies the first constructor argument; the view is requested on each get() call, not once
   * when the factory is created.
   */
  private final Provider<CloudSensorMeasurementsContract.View> viewProvider;

  private final Provider<Flow> flowInstanceProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<MeasurementCache> measurementCacheProvider;

  private final Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider;

  public CloudSensorMeasurementsPresenter_Factory(
      Provider<CloudSensorMeasurementsContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider, Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.flowInstanceProvider = flowInstanceProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.measurementCacheProvider = measurementCacheProvider;
    this.getMeasurementsUseCaseProvider = getMeasurementsUseCaseProvider;
  }

  public static CloudSensorMeasurementsPresenter_Factory create(
      Provider<CloudSensorMeasurementsContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider, Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider) {
    return new CloudSensorMeasurementsPresenter_Factory(viewProvider, flowInstanceProvider, persistenceManagerProvider, measurementCacheProvider, getMeasurementsUseCaseProvider);
  }

  /**
   * Runs only the constructor, so the persistence manager, cache and use case fields keep their
   * initial values. The caller has to inject them separately, for example through
   * CloudSensorMeasurementsPresenter_MembersInjector.
   */
  public static CloudSensorMeasurementsPresenter newCloudSensorMeasurementsPresenter(
      CloudSensorMeasurementsContract.View view, Flow flowInstance) {
    return new CloudSensorMeasurementsPresenter(view, flowInstance);
  }

  public static CloudSensorMeasurementsPresenter provideInstance(
      Provider<CloudSensorMeasurementsContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider, Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider) {
    // Arguments are evaluated left to right, view before Flow. Field injection starts only after
    // the constructor returns, so inside the constructor the three injected fields still hold
    // their initial values.
    CloudSensorMeasurementsPresenter instance = new CloudSensorMeasurementsPresenter(viewProvider.get(), flowInstanceProvider.get());
    // The order is persistence manager, cache, then use case, the same order the members
    // injector's injectMembers uses.
    CloudSensorMeasurementsPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    CloudSensorMeasurementsPresenter_MembersInjector.injectMeasurementCache(instance, measurementCacheProvider.get());
    CloudSensorMeasurementsPresenter_MembersInjector.injectGetMeasurementsUseCase(instance, getMeasurementsUseCaseProvider.get());
    return instance;
  }

  @Override
  public CloudSensorMeasurementsPresenter get() {
    return provideInstance(viewProvider, flowInstanceProvider, persistenceManagerProvider, measurementCacheProvider, getMeasurementsUseCaseProvider);
  }
}
