/*
 * Produces the alarms screen presenter as the CloudSensorsAlarmsContract.Presenter type. On each
 * get() it first pulls a CloudSensorAlarmsPresenter from the injected provider, then passes it to
 * the module's providePresenter, whose non-null result is returned. No value is cached here, so
 * whether callers share one presenter depends on the provider and the module.
 */
package pl.miberen.logger.di.application.activity.view.cloud.alarms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorAlarmsPresenter;
import pl.miberen.logger.ui.cloud.details.pages.alarm.CloudSensorsAlarmsContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudSensorAlarmsModule_ProvidePresenterFactory implements Factory<CloudSensorsAlarmsContract.Presenter> {
  private final CloudSensorAlarmsModule module;

  // Queried once per get(), never in the constructor, so no presenter is requested while the
  // factory is being set up.
  private final Provider<CloudSensorAlarmsPresenter> presenterProvider;

  public CloudSensorAlarmsModule_ProvidePresenterFactory(CloudSensorAlarmsModule module, Provider<CloudSensorAlarmsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CloudSensorsAlarmsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static CloudSensorsAlarmsContract.Presenter provideInstance(CloudSensorAlarmsModule module, Provider<CloudSensorAlarmsPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static CloudSensorAlarmsModule_ProvidePresenterFactory create(CloudSensorAlarmsModule module, Provider<CloudSensorAlarmsPresenter> presenterProvider) {
    return new CloudSensorAlarmsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CloudSensorsAlarmsContract.Presenter proxyProvidePresenter(CloudSensorAlarmsModule instance, CloudSensorAlarmsPresenter presenter) {
    // A null return from providePresenter raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
