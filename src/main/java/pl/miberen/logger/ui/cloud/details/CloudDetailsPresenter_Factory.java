/*
 * Builds CloudDetailsPresenter objects in two stages. First the view, key and Flow go through the
 * constructor; then the sensor use case, persistence manager and measurement cache are written
 * into fields by CloudDetailsPresenter_MembersInjector's static setters. provideInstance holds
 * this sequence, get passes the stored providers to it, and create only wraps providers without
 * calling any of them. Moving a dependency between constructor and field means changing both this
 * class and the injector.
 */
package pl.miberen.logger.ui.cloud.details;

import dagger.internal.Factory;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorByIdUseCase;
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache;

public final class CloudDetailsPresenter_Factory implements Factory<CloudDetailsPresenter> {
  private final Provider<CloudDetailsContract.View> viewProvider;

  private final Provider<CloudDetailsKey> keyProvider;

  private final Provider<Flow> flowInstanceProvider;

  private final Provider<GetSensorByIdUseCase> getSensorByIdUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<MeasurementCache> measurementCacheProvider;

  public CloudDetailsPresenter_Factory(Provider<CloudDetailsContract.View> viewProvider,
      Provider<CloudDetailsKey> keyProvider, Provider<Flow> flowInstanceProvider,
      Provider<GetSensorByIdUseCase> getSensorByIdUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider) {
    this.viewProvider = viewProvider;
    this.keyProvider = keyProvider;
    this.flowInstanceProvider = flowInstanceProvider;
    this.getSensorByIdUseCaseProvider = getSensorByIdUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.measurementCacheProvider = measurementCacheProvider;
  }

  @Override
  public CloudDetailsPresenter get() {
    // Passes the stored providers to the static provideInstance, so callers that hold providers
    // but no factory can share the same build sequence.
    return provideInstance(viewProvider, keyProvider, flowInstanceProvider, getSensorByIdUseCaseProvider, persistenceManagerProvider, measurementCacheProvider);
  }

  public static CloudDetailsPresenter_Factory create(
      Provider<CloudDetailsContract.View> viewProvider, Provider<CloudDetailsKey> keyProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<GetSensorByIdUseCase> getSensorByIdUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider) {
    return new CloudDetailsPresenter_Factory(viewProvider, keyProvider, flowInstanceProvider, getSensorByIdUseCaseProvider, persistenceManagerProvider, measurementCacheProvider);
  }

  public static CloudDetailsPresenter provideInstance(
      Provider<CloudDetailsContract.View> viewProvider, Provider<CloudDetailsKey> keyProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<GetSensorByIdUseCase> getSensorByIdUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MeasurementCache> measurementCacheProvider) {
    // The constructor runs first, so while it runs the three injected fields still hold whatever
    // defaults they were declared with.
    CloudDetailsPresenter instance = newCloudDetailsPresenter(viewProvider.get(), keyProvider.get(), flowInstanceProvider.get());
    // Field injection order is use case, then persistence manager, then measurement cache, the
    // same order as injectMembers in the injector class.
    CloudDetailsPresenter_MembersInjector.injectGetSensorByIdUseCase(instance, getSensorByIdUseCaseProvider.get());
    CloudDetailsPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    CloudDetailsPresenter_MembersInjector.injectMeasurementCache(instance, measurementCacheProvider.get());
    return instance;
  }

  /**
   * Calls the constructor directly, with no providers. The three field dependencies stay unset
   * unless something assigns them afterwards.
   */
  public static CloudDetailsPresenter newCloudDetailsPresenter(CloudDetailsContract.View view,
      CloudDetailsKey key, Flow flow) {
    return new CloudDetailsPresenter(view, key, flow);
  }
}
