/*
 * Supplies the gateway encryption-key editing dialog's view contract through Dagger's Factory
 * interface. get(), provideInstance and proxyProvideView form one chain ending in the module's
 * provideView, whose result is checked for null before it is returned.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.gateway.encryption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyContract;

public final class GatewayEditEncryptionKeyModule_ProvideViewFactory implements Factory<EditEncryptionKeyContract.View> {
  /**
   * The only dependency, because the view needs no other injected input.
   */
  private final GatewayEditEncryptionKeyModule module;

  public GatewayEditEncryptionKeyModule_ProvideViewFactory(GatewayEditEncryptionKeyModule module) {
    this.module = module;
  }

  @Override
  public EditEncryptionKeyContract.View get() {
    return provideInstance(module);
  }

  public static GatewayEditEncryptionKeyModule_ProvideViewFactory create(
      GatewayEditEncryptionKeyModule module) {
    return new GatewayEditEncryptionKeyModule_ProvideViewFactory(module);
  }

  public static EditEncryptionKeyContract.View provideInstance(
      GatewayEditEncryptionKeyModule module) {
    return proxyProvideView(module);
  }

  public static EditEncryptionKeyContract.View proxyProvideView(
      GatewayEditEncryptionKeyModule instance) {
    // provideView runs on every request, and returning null throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
