/*
 * Sets the presenter field of a CloudSensorExportView created elsewhere. injectMembers gets one
 * presenter from the provider and assigns it through the static injectPresenter, which can also be
 * called directly with a ready presenter.
 */
package pl.miberen.logger.ui.cloud.details.pages.export;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudSensorExportView_MembersInjector implements MembersInjector<CloudSensorExportView> {
  private final Provider<CloudSensorExportContract.Presenter> presenterProvider;

  public CloudSensorExportView_MembersInjector(
      Provider<CloudSensorExportContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CloudSensorExportView> create(
      Provider<CloudSensorExportContract.Presenter> presenterProvider) {
    return new CloudSensorExportView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CloudSensorExportView instance) {
    // The presenter is resolved at injection time, so the view's field stays unset until this
    // runs.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CloudSensorExportView instance,
      CloudSensorExportContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
