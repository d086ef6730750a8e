/*
 * Supplies the encryption-mode dialog's contract View via TurnEncryptionModule. get() runs
 * provideInstance, which calls the module's provideView and rejects a null result, with no caching
 * in between.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeContract;

public final class TurnEncryptionModule_ProvideViewFactory
    implements Factory<SetEncryptionModeContract.View> {
  private final TurnEncryptionModule module;

  public TurnEncryptionModule_ProvideViewFactory(TurnEncryptionModule module) {
    this.module = module;
  }

  @Override
  public SetEncryptionModeContract.View get() {
    return provideInstance(module);
  }

  public static SetEncryptionModeContract.View provideInstance(TurnEncryptionModule module) {
    return proxyProvideView(module);
  }

  public static TurnEncryptionModule_ProvideViewFactory create(TurnEncryptionModule module) {
    return new TurnEncryptionModule_ProvideViewFactory(module);
  }

  /**
   * Throws NullPointerException carrying the message below when provideView returns null, so
   * callers never receive a null View.
   */
  public static SetEncryptionModeContract.View proxyProvideView(TurnEncryptionModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
