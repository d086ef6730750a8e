/*
 * Supplies the sensors screen's presenter, typed as SensorsContract.Presenter, through Dagger's
 * Factory interface. Each get() call takes a SensorsPresenter from presenterProvider and passes it
 * to SensorsModule.providePresenter, and the result is null-checked before it is returned. The
 * static create, provideInstance and proxyProvidePresenter methods expose the same chain, so
 * callers can build the factory or run the steps without one.
 */
package pl.miberen.logger.di.application.activity.view.sensors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.sensors.SensorsContract;
import pl.miberen.logger.ui.sensors.SensorsPresenter;

public final class SensorsModule_ProvidePresenterFactory implements Factory<SensorsContract.Presenter> {
  private final SensorsModule module;

  private final Provider<SensorsPresenter> presenterProvider;

  public SensorsModule_ProvidePresenterFactory(SensorsModule module,
      Provider<SensorsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SensorsContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static SensorsModule_ProvidePresenterFactory create(SensorsModule module,
      Provider<SensorsPresenter> presenterProvider) {
    return new SensorsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static SensorsContract.Presenter provideInstance(SensorsModule module,
      Provider<SensorsPresenter> presenterProvider) {
    // The provider is asked again on every call, so whether the presenter is shared depends on how
    // presenterProvider is scoped.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static SensorsContract.Presenter proxyProvidePresenter(SensorsModule instance,
      SensorsPresenter presenter) {
    // A null from the module throws NullPointerException with this message, so it never reaches
    // the injection site.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
