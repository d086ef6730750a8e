/*
 * Sets the presenter field of a ConversionRatioDialog that already exists. injectMembers takes the
 * presenter from the stored provider each time it runs, while the static injectPresenter assigns a
 * presenter the caller already holds, without needing an injector object.
 */
package pl.miberen.logger.ui.details.dialogs.convertion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversionRatioDialog_MembersInjector implements MembersInjector<ConversionRatioDialog> {
  private final Provider<ConversionRatioContract.Presenter> presenterProvider;

  public ConversionRatioDialog_MembersInjector(Provider<ConversionRatioContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConversionRatioDialog> create(
      Provider<ConversionRatioContract.Presenter> presenterProvider) {
    return new ConversionRatioDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConversionRatioDialog instance) {
    // get is called once per injection, so whether several dialogs share one presenter depends on
    // how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ConversionRatioDialog instance,
      ConversionRatioContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
