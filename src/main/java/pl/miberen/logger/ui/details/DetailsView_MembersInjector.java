/*
 * Fills the presenter and key fields of a DetailsView that already exists, reading one value from
 * each of its two providers on every injectMembers call.
 */
package pl.miberen.logger.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsView_MembersInjector implements MembersInjector<DetailsView> {
  private final Provider<DetailsContract.Presenter> presenterProvider;

  private final Provider<DetailsKey> keyProvider;

  public DetailsView_MembersInjector(Provider<DetailsContract.Presenter> presenterProvider,
      Provider<DetailsKey> keyProvider) {
    this.presenterProvider = presenterProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public void injectMembers(DetailsView instance) {
    // The presenter is set before the key, so if keyProvider.get() throws, the view keeps the new
    // presenter but gets no new key.
    injectPresenter(instance, presenterProvider.get());
    injectKey(instance, keyProvider.get());
  }

  public static MembersInjector<DetailsView> create(
      Provider<DetailsContract.Presenter> presenterProvider, Provider<DetailsKey> keyProvider) {
    return new DetailsView_MembersInjector(presenterProvider, keyProvider);
  }

  public static void injectPresenter(DetailsView instance, DetailsContract.Presenter presenter) {
    // The assignment is direct, so this field and key must remain non-private members that this
    // package can reach.
    instance.presenter = presenter;
  }

  public static void injectKey(DetailsView instance, DetailsKey key) {
    instance.key = key;
  }
}
