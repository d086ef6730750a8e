/*
 * Provides the FirmwareUpdateKey that FirmwareUpdateModule.provideDetailsKey returns, asking the
 * module anew on each get(). The create and static provideInstance methods let a caller reach the
 * same key with or without keeping a factory instance.
 */
package pl.miberen.logger.di.application.activity.view.firmware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.ui.firmware.FirmwareUpdateKey;

public final class FirmwareUpdateModule_ProvideDetailsKeyFactory implements Factory<FirmwareUpdateKey> {
  private final FirmwareUpdateModule module;

  public FirmwareUpdateModule_ProvideDetailsKeyFactory(FirmwareUpdateModule module) {
    this.module = module;
  }

  @Override
  public FirmwareUpdateKey get() {
    return provideInstance(module);
  }

  public static FirmwareUpdateModule_ProvideDetailsKeyFactory create(FirmwareUpdateModule module) {
    return new FirmwareUpdateModule_ProvideDetailsKeyFactory(module);
  }

  public static FirmwareUpdateKey provideInstance(FirmwareUpdateModule module) {
    return proxyProvideDetailsKey(module);
  }

  public static FirmwareUpdateKey proxyProvideDetailsKey(FirmwareUpdateModule instance) {
    // A null key from the module is rejected here with a NullPointerException, before it reaches
    // any consumer.
    return Preconditions.checkNotNull(instance.provideDetailsKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
