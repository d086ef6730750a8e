/*
 * Builds GenerateReportForSensorUseCase objects for Dagger. Each one gets the CloudConnection
 * pulled from the stored provider at the moment of the call. get() and provideInstance() take the
 * dependency through the provider, while newGenerateReportForSensorUseCase() takes one the caller
 * already holds.
 */
package pl.miberen.logger.domain.usecase.cloud.report;

import dagger.internal.Factory;

import pl.miberen.logger.domain.remote.CloudConnection;

public final class GenerateReportForSensorUseCase_Factory implements Factory<GenerateReportForSensorUseCase> {
  /**
   * Asked afresh on every get(), so what each instance receives depends on how the provider itself
   * is scoped.
   */
  private final javax.inject.Provider<CloudConnection> cloudConnectionProvider;

  public GenerateReportForSensorUseCase_Factory(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    this.cloudConnectionProvider = cloudConnectionProvider;
  }

  @Override
  public GenerateReportForSensorUseCase get() {
    return provideInstance(cloudConnectionProvider);
  }

  public static GenerateReportForSensorUseCase_Factory create(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    return new GenerateReportForSensorUseCase_Factory(cloudConnectionProvider);
  }

  public static GenerateReportForSensorUseCase newGenerateReportForSensorUseCase(
      CloudConnection cloudConnection) {
    return new GenerateReportForSensorUseCase(cloudConnection);
  }

  public static GenerateReportForSensorUseCase provideInstance(
      javax.inject.Provider<CloudConnection> cloudConnectionProvider) {
    return new GenerateReportForSensorUseCase(cloudConnectionProvider.get());
  }
}
