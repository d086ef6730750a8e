/*
 * Hands Dagger the DetailsContract.Presenter. get first pulls a concrete DetailsPresenter from the
 * injected provider, then passes it to DetailsModule.providePresenter, which picks the object that
 * stands behind the contract type. The module and the provider are fixed at construction and
 * shared by every get call.
 */
package pl.miberen.logger.di.application.activity.view.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.DetailsContract;
import pl.miberen.logger.ui.details.DetailsPresenter;

public final class DetailsModule_ProvidePresenterFactory implements Factory<DetailsContract.Presenter> {
  private final DetailsModule module;

  /**
   * Queried once per get call; whether it hands back the same presenter each time depends on how
   * the graph scopes it.
   */
  private final Provider<DetailsPresenter> presenterProvider;

  public DetailsModule_ProvidePresenterFactory(DetailsModule module,
      Provider<DetailsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DetailsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static DetailsModule_ProvidePresenterFactory create(DetailsModule module,
      Provider<DetailsPresenter> presenterProvider) {
    return new DetailsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static DetailsContract.Presenter provideInstance(DetailsModule module,
      Provider<DetailsPresenter> presenterProvider) {
    // The presenter is resolved before the module method runs, so a failure inside the provider
    // surfaces here and the module is never called.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static DetailsContract.Presenter proxyProvidePresenter(DetailsModule instance,
      DetailsPresenter presenter) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
