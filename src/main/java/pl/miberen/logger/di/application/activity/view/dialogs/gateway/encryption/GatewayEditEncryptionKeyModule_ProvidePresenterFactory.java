/*
 * Supplies the gateway encryption-key editing dialog's presenter contract through Dagger's Factory
 * interface. A request flows from get() to provideInstance, which pulls one
 * EditEncryptionKeyPresenter from the stored provider. It then reaches proxyProvidePresenter,
 * which lets the module's providePresenter turn that presenter into the contract type and throws
 * if the result is null. The factory holds no instance of its own between requests.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyContract;
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyPresenter;

public final class GatewayEditEncryptionKeyModule_ProvidePresenterFactory implements Factory<EditEncryptionKeyContract.Presenter> {
  private final GatewayEditEncryptionKeyModule module;

  /**
   * Each get() triggers exactly one call to this provider, and the constructor never calls it.
   */
  private final Provider<EditEncryptionKeyPresenter> presenterProvider;

  public GatewayEditEncryptionKeyModule_ProvidePresenterFactory(
      GatewayEditEncryptionKeyModule module,
      Provider<EditEncryptionKeyPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EditEncryptionKeyContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static GatewayEditEncryptionKeyModule_ProvidePresenterFactory create(
      GatewayEditEncryptionKeyModule module,
      Provider<EditEncryptionKeyPresenter> presenterProvider) {
    return new GatewayEditEncryptionKeyModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static EditEncryptionKeyContract.Presenter provideInstance(
      GatewayEditEncryptionKeyModule module,
      Provider<EditEncryptionKeyPresenter> presenterProvider) {
    // The provider is resolved before the module runs, so any failure creating the presenter
    // surfaces before providePresenter is reached.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static EditEncryptionKeyContract.Presenter proxyProvidePresenter(
      GatewayEditEncryptionKeyModule instance, EditEncryptionKeyPresenter presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
