/*
 * Writes the GetActivationEnergyUseCase dependency into an already constructed
 * CalculateKineticUseCase. injectMembers() pulls the value from the stored provider. The static
 * injectGetActivationEnergyUseCase() assigns a value it is given and is also what
 * CalculateKineticUseCase_Factory calls.
 */
package pl.miberen.logger.domain.usecase.kinetic;

import dagger.MembersInjector;

import pl.miberen.logger.domain.usecase.persistence.GetActivationEnergyUseCase;

public final class CalculateKineticUseCase_MembersInjector implements MembersInjector<CalculateKineticUseCase> {
  private final javax.inject.Provider<GetActivationEnergyUseCase> getActivationEnergyUseCaseProvider;

  public CalculateKineticUseCase_MembersInjector(
      javax.inject.Provider<GetActivationEnergyUseCase> getActivationEnergyUseCaseProvider) {
    this.getActivationEnergyUseCaseProvider = getActivationEnergyUseCaseProvider;
  }

  @Override
  public void injectMembers(CalculateKineticUseCase instance) {
    // Reads the provider on every call and overwrites whatever the field held before.
    injectGetActivationEnergyUseCase(instance, getActivationEnergyUseCaseProvider.get());
  }

  public static MembersInjector<CalculateKineticUseCase> create(
      javax.inject.Provider<GetActivationEnergyUseCase> getActivationEnergyUseCaseProvider) {
    return new CalculateKineticUseCase_MembersInjector(getActivationEnergyUseCaseProvider);
  }

  public static void injectGetActivationEnergyUseCase(CalculateKineticUseCase instance,
      GetActivationEnergyUseCase getActivationEnergyUseCase) {
    // Plain field assignment, which only compiles while the field stays visible to this package.
    instance.getActivationEnergyUseCase = getActivationEnergyUseCase;
  }
}
