/*
 * Dagger Factory for PackageInfo that asks the module's providePackageInfo on each get through
 * provideInstance and the proxy method, keeping only the module reference as state.
 */
package pl.miberen.logger.di.application;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePackageInfoFactory implements Factory<PackageInfo> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePackageInfoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PackageInfo get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvidePackageInfoFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePackageInfoFactory(module);
  }

  public static PackageInfo provideInstance(ApplicationModule module) {
    return proxyProvidePackageInfo(module);
  }

  /**
   * Null from the module throws a NullPointerException with this message, because the provides
   * method is not declared nullable.
   */
  public static PackageInfo proxyProvidePackageInfo(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.providePackageInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
