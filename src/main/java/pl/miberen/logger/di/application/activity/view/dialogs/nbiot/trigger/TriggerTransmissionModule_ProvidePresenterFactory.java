/*
 * Supplies the trigger-transmission dialog's presenter contract by passing a concrete
 * TriggerTransmissionPresenter through TriggerTransmissionModule.providePresenter. On each get()
 * call, a presenter is pulled from the injected provider, handed to the module, and the module's
 * answer is returned. The static create, provideInstance and proxyProvidePresenter methods take
 * the same path, with or without a factory object.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.nbiot.trigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.trigger.TriggerTransmissionPresenter;

public final class TriggerTransmissionModule_ProvidePresenterFactory implements Factory<TriggerTransmissionContract.Presenter> {
  private final TriggerTransmissionModule module;

  private final Provider<TriggerTransmissionPresenter> presenterProvider;

  public TriggerTransmissionModule_ProvidePresenterFactory(TriggerTransmissionModule module,
      Provider<TriggerTransmissionPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TriggerTransmissionContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static TriggerTransmissionModule_ProvidePresenterFactory create(
      TriggerTransmissionModule module,
      Provider<TriggerTransmissionPresenter> presenterProvider) {
    return new TriggerTransmissionModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static TriggerTransmissionContract.Presenter provideInstance(
      TriggerTransmissionModule module, Provider<TriggerTransmissionPresenter> presenterProvider) {
    // The provider is asked on every call and nothing is kept here, so whether callers share one
    // presenter depends only on that provider.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static TriggerTransmissionContract.Presenter proxyProvidePresenter(
      TriggerTransmissionModule instance, TriggerTransmissionPresenter presenter) {
    // A null from the module stops here with a NullPointerException carrying this message, instead
    // of reaching the code that asked for the presenter.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
