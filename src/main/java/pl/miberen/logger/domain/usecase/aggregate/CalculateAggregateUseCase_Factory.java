/*
 * Supplies CalculateAggregateUseCase instances through Dagger's Factory interface, using the
 * no-argument constructor. The factory has no state, so create returns one shared instance, while
 * every get() builds a new use case.
 */
package pl.miberen.logger.domain.usecase.aggregate;

import dagger.internal.Factory;

public final class CalculateAggregateUseCase_Factory implements Factory<CalculateAggregateUseCase> {
  /**
   * Every create() call returns this object, since the factory holds no fields.
   */
  private static final CalculateAggregateUseCase_Factory INSTANCE = new CalculateAggregateUseCase_Factory();

  @Override
  public CalculateAggregateUseCase get() {
    return provideInstance();
  }

  public static CalculateAggregateUseCase_Factory create() {
    return INSTANCE;
  }

  public static CalculateAggregateUseCase provideInstance() {
    return new CalculateAggregateUseCase();
  }

  public static CalculateAggregateUseCase newCalculateAggregateUseCase() {
    return new CalculateAggregateUseCase();
  }
}
