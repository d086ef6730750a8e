/*
 * Supplies a NameContract.Presenter by taking a NamePresenter from its provider and passing it to
 * the module's providePresenter. get(), provideInstance and proxyProvidePresenter run in that
 * order, and the last step rejects a null result.
 */
package pl.miberen.logger.di.application.activity.view.dialogs.name;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.dialogs.name.NameContract;
import pl.miberen.logger.ui.details.dialogs.name.NamePresenter;

public final class NameModule_ProvidePresenterFactory implements Factory<NameContract.Presenter> {
  private final NameModule module;

  private final Provider<NamePresenter> presenterProvider;

  public NameModule_ProvidePresenterFactory(final NameModule module,
      final Provider<NamePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static NameModule_ProvidePresenterFactory create(final NameModule module,
      final Provider<NamePresenter> presenterProvider) {
    return new NameModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static NameContract.Presenter provideInstance(final NameModule module,
      final Provider<NamePresenter> presenterProvider) {
    // One presenter is drawn from the provider per call; sharing across calls depends only on that
    // provider's binding.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static NameContract.Presenter proxyProvidePresenter(final NameModule instance,
      final NamePresenter presenter) {
    // A null from the module becomes a NullPointerException with this message, so the declared
    // return is always non-null.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NameContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }
}
