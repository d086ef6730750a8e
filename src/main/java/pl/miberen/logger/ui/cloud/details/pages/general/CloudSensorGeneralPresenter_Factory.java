/*
 * Builds CloudSensorGeneralPresenter instances. provideInstance takes the view and Flow from their
 * providers for the constructor. It then assigns the persistence manager, measurement cache and
 * measurements use case into fields through CloudSensorGeneralPresenter_MembersInjector's static
 * setters. get() forwards the five stored providers, so every call creates a new presenter.
 * MeasurementCache is also injected into CloudSensorGeneralView, so whether presenter and view see
 * one cache depends on what measurementCacheProvider returns.
 */
package pl.miberen.logger.ui.cloud.details.pages.general;

import dagger.internal.Factory;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.measurements.GetMeasurementsUseCase;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;

public final class CloudSensorGeneralPresenter_Factory implements Factory<CloudSensorGeneralPresenter> {
  private final Provider<CloudSensorGeneralContract.View> viewProvider;

  private final Provider<Flow> flowInstanceProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<MeasurementCache> measurementCacheProvider;

  private final Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider;

  public CloudSensorGeneralPresenter_Factory(
      Provider<CloudSensorGeneralContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.flowInstanceProvider = flowInstanceProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.measurementCacheProvider = measurementCacheProvider;
    this.getMeasurementsUseCaseProvider = getMeasurementsUseCaseProvider;
  }

  @Override
  public CloudSensorGeneralPresenter get() {
    // Nothing is cached here. Each get() resolves all five providers anew through provideInstance.
    return provideInstance(viewProvider, flowInstanceProvider, persistenceManagerProvider, measurementCacheProvider, getMeasurementsUseCaseProvider);
  }

  public static CloudSensorGeneralPresenter_Factory create(
      Provider<CloudSensorGeneralContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider) {
    return new CloudSensorGeneralPresenter_Factory(viewProvider, flowInstanceProvider, persistenceManagerProvider, measurementCacheProvider, getMeasurementsUseCaseProvider);
  }

  /**
   * Only runs the two-argument constructor. The three field dependencies remain unset until a
   * caller applies the members injector's setters.
   */
  public static CloudSensorGeneralPresenter newCloudSensorGeneralPresenter(
      CloudSensorGeneralContract.View view, Flow flow) {
    return new CloudSensorGeneralPresenter(view, flow);
  }

  public static CloudSensorGeneralPresenter provideInstance(
      Provider<CloudSensorGeneralContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider,
      Provider<GetMeasurementsUseCase> getMeasurementsUseCaseProvider) {
    // The view and Flow are resolved in parameter order, and the constructor completes before any
    // field is set. Inside the constructor the cache, persistence manager and use case are
    // therefore still unset.
    CloudSensorGeneralPresenter instance = new CloudSensorGeneralPresenter(viewProvider.get(), flowInstanceProvider.get());
    CloudSensorGeneralPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    CloudSensorGeneralPresenter_MembersInjector.injectMeasurementCache(instance, measurementCacheProvider.get());
    // The field order here matches injectMembers in the members injector: persistence manager,
    // then cache, then use case.
    CloudSensorGeneralPresenter_MembersInjector.injectGetMeasurementsUseCase(instance, getMeasurementsUseCaseProvider.get());
    return instance;
  }
}
