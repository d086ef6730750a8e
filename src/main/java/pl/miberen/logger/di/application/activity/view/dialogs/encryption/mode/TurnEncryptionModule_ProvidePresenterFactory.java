/*
 * Supplies the contract Presenter for the encryption-mode dialog through TurnEncryptionModule.
 * Each get() asks presenterProvider for a SetEncryptionModePresenter, hands it to the module's
 * providePresenter, and returns the checked, non-null result. The factory holds just the module
 * and provider and caches nothing.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeContract;
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModePresenter;

public final class TurnEncryptionModule_ProvidePresenterFactory
    implements Factory<SetEncryptionModeContract.Presenter> {
  private final TurnEncryptionModule module;

  /**
   * Typed to the concrete SetEncryptionModePresenter, while get() returns the
   * SetEncryptionModeContract.Presenter interface produced by the module.
   */
  private final Provider<SetEncryptionModePresenter> presenterProvider;

  public TurnEncryptionModule_ProvidePresenterFactory(
      TurnEncryptionModule module, Provider<SetEncryptionModePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SetEncryptionModeContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static SetEncryptionModeContract.Presenter provideInstance(
      TurnEncryptionModule module, Provider<SetEncryptionModePresenter> presenterProvider) {
    // Calls presenterProvider.get() each time, so whether callers share one presenter depends on
    // that provider, not on this class.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static TurnEncryptionModule_ProvidePresenterFactory create(
      TurnEncryptionModule module, Provider<SetEncryptionModePresenter> presenterProvider) {
    return new TurnEncryptionModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static SetEncryptionModeContract.Presenter proxyProvidePresenter(
      TurnEncryptionModule instance, SetEncryptionModePresenter presenter) {
    return Preconditions.checkNotNull(
        instance.providePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
