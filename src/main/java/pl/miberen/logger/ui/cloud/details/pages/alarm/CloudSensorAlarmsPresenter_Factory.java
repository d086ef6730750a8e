/*
 * Builds CloudSensorAlarmsPresenter objects in two stages. First the view and Flow go to the
 * constructor; then GetAlarmsForSensorUseCase, ConfirmAlarmUseCase and PersistenceManager are
 * assigned to fields through CloudSensorAlarmsPresenter_MembersInjector's static setters. get
 * forwards the stored providers to provideInstance, while create only wraps them. A dependency
 * that moves between constructor and field must be changed here and in the injector together.
 */
package pl.miberen.logger.ui.cloud.details.pages.alarm;

import dagger.internal.Factory;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.alarms.ConfirmAlarmUseCase;
import pl.miberen.logger.domain.usecase.cloud.alarms.GetAlarmsForSensorUseCase;

public final class CloudSensorAlarmsPresenter_Factory implements Factory<CloudSensorAlarmsPresenter> {
  private final Provider<CloudSensorsAlarmsContract.View> viewProvider;

  private final Provider<Flow> flowInstanceProvider;

  private final Provider<GetAlarmsForSensorUseCase> getAlarmsForSensorUseCaseProvider;

  private final Provider<ConfirmAlarmUseCase> confirmAlarmUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  /**
   * Keeping providers rather than values lets every get call fetch dependencies as the bindings
   * allow.
   */
  public CloudSensorAlarmsPresenter_Factory(
      Provider<CloudSensorsAlarmsContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<GetAlarmsForSensorUseCase> getAlarmsForSensorUseCaseProvider,
      Provider<ConfirmAlarmUseCase> confirmAlarmUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.viewProvider = viewProvider;
    this.flowInstanceProvider = flowInstanceProvider;
    this.getAlarmsForSensorUseCaseProvider = getAlarmsForSensorUseCaseProvider;
    this.confirmAlarmUseCaseProvider = confirmAlarmUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  /**
   * Passes the stored providers to the static provideInstance, so the same build sequence can be
   * used without a factory instance.
   */
  @Override
  public CloudSensorAlarmsPresenter get() {
    return provideInstance(viewProvider, flowInstanceProvider, getAlarmsForSensorUseCaseProvider, confirmAlarmUseCaseProvider, persistenceManagerProvider);
  }

  public static CloudSensorAlarmsPresenter_Factory create(
      Provider<CloudSensorsAlarmsContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<GetAlarmsForSensorUseCase> getAlarmsForSensorUseCaseProvider,
      Provider<ConfirmAlarmUseCase> confirmAlarmUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new CloudSensorAlarmsPresenter_Factory(viewProvider, flowInstanceProvider, getAlarmsForSensorUseCaseProvider, confirmAlarmUseCaseProvider, persistenceManagerProvider);
  }

  public static CloudSensorAlarmsPresenter provideInstance(
      Provider<CloudSensorsAlarmsContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<GetAlarmsForSensorUseCase> getAlarmsForSensorUseCaseProvider,
      Provider<ConfirmAlarmUseCase> confirmAlarmUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    // Construction comes before injection, so while the presenter's constructor runs, its three
    // injected fields do not yet hold the provided values.
    CloudSensorAlarmsPresenter instance = newCloudSensorAlarmsPresenter(viewProvider.get(), flowInstanceProvider.get());
    // Each provider is called exactly once per provideInstance call, in the same order as
    // injectMembers in the injector class.
    CloudSensorAlarmsPresenter_MembersInjector.injectGetAlarmsForSensorUseCase(instance, getAlarmsForSensorUseCaseProvider.get());
    CloudSensorAlarmsPresenter_MembersInjector.injectConfirmAlarmUseCase(instance, confirmAlarmUseCaseProvider.get());
    CloudSensorAlarmsPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    return instance;
  }

  /**
   * Skips the providers entirely; the returned presenter has none of its field dependencies until
   * something assigns them.
   */
  public static CloudSensorAlarmsPresenter newCloudSensorAlarmsPresenter(
      CloudSensorsAlarmsContract.View view, Flow flow) {
    return new CloudSensorAlarmsPresenter(view, flow);
  }
}
