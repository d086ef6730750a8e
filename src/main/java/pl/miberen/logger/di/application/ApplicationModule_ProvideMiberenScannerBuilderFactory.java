/*
 * Dagger Factory that hands out the ScannerBuilder returned by the module's
 * provideMiberenScannerBuilder. The DataService factory consumes this type through a provider, and
 * each get here calls the module method again through provideInstance.
 */
package pl.miberen.logger.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.sdk.api.scan.ScannerBuilder;

public final class ApplicationModule_ProvideMiberenScannerBuilderFactory implements Factory<ScannerBuilder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMiberenScannerBuilderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ScannerBuilder get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideMiberenScannerBuilderFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideMiberenScannerBuilderFactory(module);
  }

  public static ScannerBuilder provideInstance(ApplicationModule module) {
    return proxyProvideMiberenScannerBuilder(module);
  }

  /**
   * The module's return value is checked: null throws NullPointerException with the message below,
   * so the DataService factory always receives a builder.
   */
  public static ScannerBuilder proxyProvideMiberenScannerBuilder(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMiberenScannerBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
