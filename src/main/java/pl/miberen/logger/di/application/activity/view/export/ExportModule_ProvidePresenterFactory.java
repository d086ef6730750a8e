/*
 * Turns a concrete ExportPresenter into the export page's presenter contract through
 * ExportModule.providePresenter. Each get() obtains a presenter from the injected provider, passes
 * it to the module, and returns the checked result. Callers that need no factory object can use
 * the static provideInstance or proxyProvidePresenter methods, which run the same steps.
 */
package pl.miberen.logger.di.application.activity.view.export;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.miberen.logger.ui.details.pages.export.ExportContract;
import pl.miberen.logger.ui.details.pages.export.ExportPresenter;

public final class ExportModule_ProvidePresenterFactory implements Factory<ExportContract.Presenter> {
  private final ExportModule module;

  private final Provider<ExportPresenter> presenterProvider;

  public ExportModule_ProvidePresenterFactory(ExportModule module,
      Provider<ExportPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ExportContract.Presenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static ExportModule_ProvidePresenterFactory create(ExportModule module,
      Provider<ExportPresenter> presenterProvider) {
    return new ExportModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ExportContract.Presenter provideInstance(ExportModule module,
      Provider<ExportPresenter> presenterProvider) {
    // The provider is consulted on every call; reuse of one ExportPresenter across calls depends
    // on how that provider behaves.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static ExportContract.Presenter proxyProvidePresenter(ExportModule instance,
      ExportPresenter presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
