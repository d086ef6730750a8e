/*
 * Supplies TurnoffTimeContract.Presenter. get() forwards to provideInstance, which obtains a
 * TurnoffTimePresenter from the provider, hands it to the module's providePresenter and checks the
 * result for null. The factory holds only its two constructor arguments, so repeated get() calls
 * repeat the whole chain.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.turnoff;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimeContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff.TurnoffTimePresenter;

public final class TurnoffTimeModule_ProvidePresenterFactory implements Factory<TurnoffTimeContract.Presenter> {
  private final TurnoffTimeModule module;

  private final Provider<TurnoffTimePresenter> presenterProvider;

  public TurnoffTimeModule_ProvidePresenterFactory(TurnoffTimeModule module,
      Provider<TurnoffTimePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static TurnoffTimeModule_ProvidePresenterFactory create(TurnoffTimeModule module,
      Provider<TurnoffTimePresenter> presenterProvider) {
    return new TurnoffTimeModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static TurnoffTimeContract.Presenter provideInstance(TurnoffTimeModule module,
      Provider<TurnoffTimePresenter> presenterProvider) {
    // Calls presenterProvider.get() before the module, so the module receives a resolved presenter
    // rather than the provider itself.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static TurnoffTimeContract.Presenter proxyProvidePresenter(TurnoffTimeModule instance,
      TurnoffTimePresenter presenter) {
    // Null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TurnoffTimeContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }
}
