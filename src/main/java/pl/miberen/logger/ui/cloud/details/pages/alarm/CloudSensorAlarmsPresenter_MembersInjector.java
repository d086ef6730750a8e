/*
 * Sets the three field dependencies of an existing CloudSensorAlarmsPresenter. injectMembers reads
 * GetAlarmsForSensorUseCase, ConfirmAlarmUseCase and PersistenceManager from their providers. It
 * hands each one to a static setter that writes the presenter's field directly.
 * CloudSensorAlarmsPresenter_Factory reuses the same setters right after construction, so both
 * paths assign these fields the same way.
 */
package pl.miberen.logger.ui.cloud.details.pages.alarm;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.alarms.ConfirmAlarmUseCase;
import pl.miberen.logger.domain.usecase.cloud.alarms.GetAlarmsForSensorUseCase;

public final class CloudSensorAlarmsPresenter_MembersInjector implements MembersInjector<CloudSensorAlarmsPresenter> {
  private final Provider<GetAlarmsForSensorUseCase> getAlarmsForSensorUseCaseProvider;

  private final Provider<ConfirmAlarmUseCase> confirmAlarmUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public CloudSensorAlarmsPresenter_MembersInjector(
      Provider<GetAlarmsForSensorUseCase> getAlarmsForSensorUseCaseProvider,
      Provider<ConfirmAlarmUseCase> confirmAlarmUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.getAlarmsForSensorUseCaseProvider = getAlarmsForSensorUseCaseProvider;
    this.confirmAlarmUseCaseProvider = confirmAlarmUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  /**
   * Returns a new injector around the providers without calling any of them.
   */
  public static MembersInjector<CloudSensorAlarmsPresenter> create(
      Provider<GetAlarmsForSensorUseCase> getAlarmsForSensorUseCaseProvider,
      Provider<ConfirmAlarmUseCase> confirmAlarmUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new CloudSensorAlarmsPresenter_MembersInjector(getAlarmsForSensorUseCaseProvider, confirmAlarmUseCaseProvider, persistenceManagerProvider);
  }

  @Override
  public void injectMembers(CloudSensorAlarmsPresenter instance) {
    injectGetAlarmsForSensorUseCase(instance, getAlarmsForSensorUseCaseProvider.get());
    injectConfirmAlarmUseCase(instance, confirmAlarmUseCaseProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  /**
   * Because the assignment is direct, the presenter fields need at least package visibility. No
   * null check is made here.
   */
  public static void injectGetAlarmsForSensorUseCase(CloudSensorAlarmsPresenter instance,
      GetAlarmsForSensorUseCase getAlarmsForSensorUseCase) {
    instance.getAlarmsForSensorUseCase = getAlarmsForSensorUseCase;
  }

  public static void injectConfirmAlarmUseCase(CloudSensorAlarmsPresenter instance,
      ConfirmAlarmUseCase confirmAlarmUseCase) {
    instance.confirmAlarmUseCase = confirmAlarmUseCase;
  }

  /**
   * PersistenceManager is injected last, both here and in the factory's provideInstance.
   */
  public static void injectPersistenceManager(CloudSensorAlarmsPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}
