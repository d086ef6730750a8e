/*
 * Dagger Factory that builds a DataService from a ScannerBuilder. It holds the module and a
 * provider for the builder. On each get, provideInstance resolves that provider and passes the
 * result to the module's provideDataService, so a new builder may be requested every time,
 * depending on the provider's scope.
 */
package pl.miberen.logger.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.domain.device.DataService;
import pl.miberen.sdk.api.scan.ScannerBuilder;

public final class ApplicationModule_ProvideDataServiceFactory implements Factory<DataService> {
  private final ApplicationModule module;

  private final Provider<ScannerBuilder> scannerBuilderProvider;

  public ApplicationModule_ProvideDataServiceFactory(ApplicationModule module,
      Provider<ScannerBuilder> scannerBuilderProvider) {
    this.module = module;
    this.scannerBuilderProvider = scannerBuilderProvider;
  }

  @Override
  public DataService get() {
    return provideInstance(module, scannerBuilderProvider);
  }

  public static ApplicationModule_ProvideDataServiceFactory create(ApplicationModule module,
      Provider<ScannerBuilder> scannerBuilderProvider) {
    return new ApplicationModule_ProvideDataServiceFactory(module, scannerBuilderProvider);
  }

  public static DataService provideInstance(ApplicationModule module,
      Provider<ScannerBuilder> scannerBuilderProvider) {
    // The provider is resolved here, inside each request, rather than once when the factory is
    // created.
    return proxyProvideDataService(module, scannerBuilderProvider.get());
  }

  /**
   * The static form takes a ready ScannerBuilder, so callers that already hold one skip the
   * provider. A null from the module throws NullPointerException.
   */
  public static DataService proxyProvideDataService(ApplicationModule instance,
      ScannerBuilder scannerBuilder) {
    return Preconditions.checkNotNull(
        instance.provideDataService(scannerBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
