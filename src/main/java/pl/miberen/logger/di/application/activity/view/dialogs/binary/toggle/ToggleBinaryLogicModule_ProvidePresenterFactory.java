/*
 * Supplies the ToggleBinaryLogicContract.Presenter for the binary-logic toggle dialog. On each get
 * the ToggleBinaryLogicPresenter provider is queried, and its result goes to
 * ToggleBinaryLogicModule.providePresenter, which returns the object bound to the contract type.
 * The module and provider are fixed when the factory is built and shared by all get calls.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicContract;
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicPresenter;

public final class ToggleBinaryLogicModule_ProvidePresenterFactory implements Factory<ToggleBinaryLogicContract.Presenter> {
  private final ToggleBinaryLogicModule module;

  /**
   * Queried once per get call; sharing one presenter across calls depends on how the graph scopes
   * it.
   */
  private final Provider<ToggleBinaryLogicPresenter> presenterProvider;

  public ToggleBinaryLogicModule_ProvidePresenterFactory(ToggleBinaryLogicModule module,
      Provider<ToggleBinaryLogicPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ToggleBinaryLogicContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static ToggleBinaryLogicModule_ProvidePresenterFactory create(
      ToggleBinaryLogicModule module,
      Provider<ToggleBinaryLogicPresenter> presenterProvider) {
    return new ToggleBinaryLogicModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ToggleBinaryLogicContract.Presenter provideInstance(
      ToggleBinaryLogicModule module,
      Provider<ToggleBinaryLogicPresenter> presenterProvider) {
    // Resolving the presenter first means the module method runs only with a fully built
    // presenter.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static ToggleBinaryLogicContract.Presenter proxyProvidePresenter(
      ToggleBinaryLogicModule instance, ToggleBinaryLogicPresenter presenter) {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
