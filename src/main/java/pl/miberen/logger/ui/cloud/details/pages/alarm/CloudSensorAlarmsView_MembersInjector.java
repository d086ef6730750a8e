/*
 * Gives an existing CloudSensorAlarmsView its presenter. injectMembers fetches one from the
 * provider on each call and injectPresenter writes it to the view's field.
 */
package pl.miberen.logger.ui.cloud.details.pages.alarm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudSensorAlarmsView_MembersInjector implements MembersInjector<CloudSensorAlarmsView> {
  private final Provider<CloudSensorsAlarmsContract.Presenter> presenterProvider;

  public CloudSensorAlarmsView_MembersInjector(
      Provider<CloudSensorsAlarmsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CloudSensorAlarmsView> create(
      Provider<CloudSensorsAlarmsContract.Presenter> presenterProvider) {
    return new CloudSensorAlarmsView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CloudSensorAlarmsView instance) {
    // The provider is called every time, so whether views share a presenter depends on how that
    // binding is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CloudSensorAlarmsView instance,
      CloudSensorsAlarmsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
