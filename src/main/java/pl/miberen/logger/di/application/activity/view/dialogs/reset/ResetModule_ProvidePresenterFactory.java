/*
 * Builds the reset dialog's presenter contract from a concrete ResetPresenter, which
 * ResetModule.providePresenter receives and returns as the contract type. Each get() draws one
 * presenter from the stored provider, passes it to the module and returns the module's answer. The
 * static methods repeat that chain, so a caller holding only the module and a provider gets the
 * same result.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.reset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.reset.ResetContract;
import pl.miberen.logger.ui.details.dialogs.reset.ResetPresenter;

public final class ResetModule_ProvidePresenterFactory implements Factory<ResetContract.Presenter> {
  private final ResetModule module;

  private final Provider<ResetPresenter> presenterProvider;

  public ResetModule_ProvidePresenterFactory(ResetModule module,
      Provider<ResetPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ResetContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static ResetModule_ProvidePresenterFactory create(ResetModule module,
      Provider<ResetPresenter> presenterProvider) {
    return new ResetModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ResetContract.Presenter provideInstance(ResetModule module,
      Provider<ResetPresenter> presenterProvider) {
    // The concrete presenter is fetched before the module is called, because providePresenter
    // takes it as an argument.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static ResetContract.Presenter proxyProvidePresenter(ResetModule instance,
      ResetPresenter presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
