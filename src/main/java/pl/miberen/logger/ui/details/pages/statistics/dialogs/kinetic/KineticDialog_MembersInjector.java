/*
 * Fills the calculateKineticUseCase field of an existing KineticDialog with a value drawn from a
 * Provider. Callers that already hold a use case can use the static helper to set the field
 * without going through a provider.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.kinetic;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.kinetic.CalculateKineticUseCase;

public final class KineticDialog_MembersInjector implements MembersInjector<KineticDialog> {
  private final Provider<CalculateKineticUseCase> calculateKineticUseCaseProvider;

  public KineticDialog_MembersInjector(
      Provider<CalculateKineticUseCase> calculateKineticUseCaseProvider) {
    this.calculateKineticUseCaseProvider = calculateKineticUseCaseProvider;
  }

  public static MembersInjector<KineticDialog> create(
      Provider<CalculateKineticUseCase> calculateKineticUseCaseProvider) {
    return new KineticDialog_MembersInjector(calculateKineticUseCaseProvider);
  }

  @Override
  public void injectMembers(KineticDialog instance) {
    injectCalculateKineticUseCase(instance, calculateKineticUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so the dialog's field cannot be private, since it is accessed from
   * another class in this package. A null argument is stored as it is.
   */
  public static void injectCalculateKineticUseCase(KineticDialog instance,
      CalculateKineticUseCase calculateKineticUseCase) {
    instance.calculateKineticUseCase = calculateKineticUseCase;
  }
}
