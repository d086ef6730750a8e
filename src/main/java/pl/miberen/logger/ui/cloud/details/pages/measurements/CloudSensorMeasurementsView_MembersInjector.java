/*
 * Sets the presenter field of a CloudSensorMeasurementsView from one stored provider. The field is
 * typed as the contract's Presenter interface, not a concrete class.
 */
package pl.miberen.logger.ui.cloud.details.pages.measurements;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudSensorMeasurementsView_MembersInjector
    implements MembersInjector<CloudSensorMeasurementsView> {
  private final Provider<CloudSensorMeasurementsContract.Presenter> presenterProvider;

  public CloudSensorMeasurementsView_MembersInjector(
      Provider<CloudSensorMeasurementsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CloudSensorMeasurementsView> create(
      Provider<CloudSensorMeasurementsContract.Presenter> presenterProvider) {
    return new CloudSensorMeasurementsView_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(CloudSensorMeasurementsView instance,
      CloudSensorMeasurementsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CloudSensorMeasurementsView instance) {
    // The provider is asked again on every call, so injecting the same view twice replaces its
    // presenter with whatever the provider returns that time.
    injectPresenter(instance, presenterProvider.get());
  }
}
