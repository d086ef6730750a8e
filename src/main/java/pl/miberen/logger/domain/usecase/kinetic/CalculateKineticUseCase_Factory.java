/*
 * Builds CalculateKineticUseCase objects whose GetActivationEnergyUseCase dependency is set
 * through a field after construction, not passed to the constructor. provideInstance() runs the
 * no-argument constructor, calls the members injector's static setter with the provider's value,
 * then returns the object.
 */
package pl.miberen.logger.domain.usecase.kinetic;

import dagger.internal.Factory;

import pl.miberen.logger.domain.usecase.persistence.GetActivationEnergyUseCase;

public final class CalculateKineticUseCase_Factory implements Factory<CalculateKineticUseCase> {
  private final javax.inject.Provider<GetActivationEnergyUseCase> getActivationEnergyUseCaseProvider;

  public CalculateKineticUseCase_Factory(
      javax.inject.Provider<GetActivationEnergyUseCase> getActivationEnergyUseCaseProvider) {
    this.getActivationEnergyUseCaseProvider = getActivationEnergyUseCaseProvider;
  }

  @Override
  public CalculateKineticUseCase get() {
    return provideInstance(getActivationEnergyUseCaseProvider);
  }

  public static CalculateKineticUseCase_Factory create(
      javax.inject.Provider<GetActivationEnergyUseCase> getActivationEnergyUseCaseProvider) {
    return new CalculateKineticUseCase_Factory(getActivationEnergyUseCaseProvider);
  }

  /**
   * Returns an object whose getActivationEnergyUseCase field is not yet set; the caller has to
   * inject it before using the use case.
   */
  public static CalculateKineticUseCase newCalculateKineticUseCase() {
    return new CalculateKineticUseCase();
  }

  public static CalculateKineticUseCase provideInstance(
      javax.inject.Provider<GetActivationEnergyUseCase> getActivationEnergyUseCaseProvider) {
    CalculateKineticUseCase instance = new CalculateKineticUseCase();
    // Must run before returning, because the constructor leaves the field unset.
    CalculateKineticUseCase_MembersInjector.injectGetActivationEnergyUseCase(instance, getActivationEnergyUseCaseProvider.get());
    return instance;
  }
}
