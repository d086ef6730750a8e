/*
 * Gives an existing CloudDetailsView its presenter and key. injectMembers reads each from its
 * provider and assigns it through the static setters.
 */
package pl.miberen.logger.ui.cloud.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudDetailsView_MembersInjector implements MembersInjector<CloudDetailsView> {
  private final Provider<CloudDetailsContract.Presenter> presenterProvider;

  private final Provider<CloudDetailsKey> keyProvider;

  public CloudDetailsView_MembersInjector(Provider<CloudDetailsContract.Presenter> presenterProvider,
      Provider<CloudDetailsKey> keyProvider) {
    this.presenterProvider = presenterProvider;
    this.keyProvider = keyProvider;
  }

  public static MembersInjector<CloudDetailsView> create(
      Provider<CloudDetailsContract.Presenter> presenterProvider,
      Provider<CloudDetailsKey> keyProvider) {
    return new CloudDetailsView_MembersInjector(presenterProvider, keyProvider);
  }

  @Override
  public void injectMembers(CloudDetailsView instance) {
    injectPresenter(instance, presenterProvider.get());
    injectKey(instance, keyProvider.get());
  }

  public static void injectPresenter(CloudDetailsView instance,
      CloudDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Plain field write with no null check.
   */
  public static void injectKey(CloudDetailsView instance, CloudDetailsKey key) {
    instance.key = key;
  }
}
