/*
 * Supplies the conversion-ratio dialog's contract Presenter for Dagger by taking a
 * ConversionRatioPresenter from presenterProvider and passing it through the module's
 * providePresenter on every get(). The result is checked for null and returned as the contract
 * interface, and this class keeps no copy of it.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.conversion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioContract;
import pl.miberen.logger.ui.details.dialogs.convertion.ConversionRatioPresenter;

public final class ConversionRatioModule_ProvidePresenterFactory
    implements Factory<ConversionRatioContract.Presenter> {
  private final ConversionRatioModule module;

  private final Provider<ConversionRatioPresenter> presenterProvider;

  public ConversionRatioModule_ProvidePresenterFactory(
      ConversionRatioModule module, Provider<ConversionRatioPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ConversionRatioContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  /**
   * Holds the whole resolution so that get() and outside callers share one path: provider first,
   * then the module method, then the null check.
   */
  public static ConversionRatioContract.Presenter provideInstance(
      ConversionRatioModule module, Provider<ConversionRatioPresenter> presenterProvider) {
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static ConversionRatioModule_ProvidePresenterFactory create(
      ConversionRatioModule module, Provider<ConversionRatioPresenter> presenterProvider) {
    return new ConversionRatioModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ConversionRatioContract.Presenter proxyProvidePresenter(
      ConversionRatioModule instance, ConversionRatioPresenter presenter) {
    // A null return becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
