/*
 * Dagger Factory that obtains the CloudConnection from the module's provideCloudConnection. Each
 * get repeats the chain get, provideInstance, proxy and module call, so whether one connection is
 * shared is decided by the module or by scoping around this factory.
 */
package pl.miberen.logger.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class ApplicationModule_ProvideCloudConnectionFactory implements Factory<CloudConnection> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCloudConnectionFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CloudConnection get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideCloudConnectionFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCloudConnectionFactory(module);
  }

  public static CloudConnection provideInstance(ApplicationModule module) {
    return proxyProvideCloudConnection(module);
  }

  /**
   * A null result stops here with a NullPointerException carrying the message below, so no
   * injected class sees a null CloudConnection.
   */
  public static CloudConnection proxyProvideCloudConnection(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCloudConnection(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
