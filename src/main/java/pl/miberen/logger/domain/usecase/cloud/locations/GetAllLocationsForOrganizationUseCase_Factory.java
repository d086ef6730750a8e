/*
 * Builds GetAllLocationsForOrganizationUseCase objects around a CloudConnection. create wraps a
 * connection provider in a factory, and each get() passes through provideInstance, which pulls a
 * connection and constructs the use case. The static newGetAllLocationsForOrganizationUseCase
 * skips the provider for callers that already hold a connection.
 */
package pl.miberen.logger.domain.usecase.cloud.locations;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class GetAllLocationsForOrganizationUseCase_Factory implements Factory<GetAllLocationsForOrganizationUseCase> {
  /**
   * Kept as a provider rather than a connection, so the connection is obtained only when a use
   * case is requested.
   */
  private final Provider<CloudConnection> connectionProvider;

  public GetAllLocationsForOrganizationUseCase_Factory(
      Provider<CloudConnection> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  @Override
  public GetAllLocationsForOrganizationUseCase get() {
    return provideInstance(connectionProvider);
  }

  public static GetAllLocationsForOrganizationUseCase_Factory create(
      Provider<CloudConnection> connectionProvider) {
    return new GetAllLocationsForOrganizationUseCase_Factory(connectionProvider);
  }

  public static GetAllLocationsForOrganizationUseCase provideInstance(
      Provider<CloudConnection> connectionProvider) {
    // Each call yields a distinct use case, though instances may share one connection if the
    // provider returns the same object.
    return new GetAllLocationsForOrganizationUseCase(connectionProvider.get());
  }

  public static GetAllLocationsForOrganizationUseCase newGetAllLocationsForOrganizationUseCase(
      CloudConnection connection) {
    // Bypasses connectionProvider entirely and uses the connection given.
    return new GetAllLocationsForOrganizationUseCase(connection);
  }
}
