/*
 * Builds GetAllOrganizationsUseCase objects around a CloudConnection. The factory keeps
 * connectionProvider and resolves it in provideInstance each time get() is called, constructing a
 * new use case per request. newGetAllOrganizationsUseCase offers the same construction for callers
 * that already have a connection.
 */
package pl.miberen.logger.domain.usecase.cloud.organizations;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class GetAllOrganizationsUseCase_Factory implements Factory<GetAllOrganizationsUseCase> {
  /**
   * Holds the provider, not the connection, so each instance reads the current connection when it
   * is built.
   */
  private final Provider<CloudConnection> connectionProvider;

  public GetAllOrganizationsUseCase_Factory(Provider<CloudConnection> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  @Override
  public GetAllOrganizationsUseCase get() {
    return provideInstance(connectionProvider);
  }

  public static GetAllOrganizationsUseCase_Factory create(
      Provider<CloudConnection> connectionProvider) {
    return new GetAllOrganizationsUseCase_Factory(connectionProvider);
  }

  public static GetAllOrganizationsUseCase provideInstance(
      Provider<CloudConnection> connectionProvider) {
    // Nothing is cached, so two get() calls give two separate use cases.
    return new GetAllOrganizationsUseCase(connectionProvider.get());
  }

  public static GetAllOrganizationsUseCase newGetAllOrganizationsUseCase(CloudConnection connection) {
    return new GetAllOrganizationsUseCase(connection);
  }
}
