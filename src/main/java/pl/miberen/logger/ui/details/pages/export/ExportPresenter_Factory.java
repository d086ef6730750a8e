/*
 * Creates ExportPresenter instances by passing the view to the constructor and then setting the
 * ExportObservable field through ExportPresenter_MembersInjector; each get builds a fresh
 * presenter.
 */
package pl.miberen.logger.ui.details.pages.export;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.export.ExportObservable;

public final class ExportPresenter_Factory implements Factory<ExportPresenter> {
  private final Provider<ExportContract.View> viewProvider;

  private final Provider<ExportObservable> exportObservableProvider;

  /**
   * Both providers are stored unchecked and are first called in provideInstance.
   */
  public ExportPresenter_Factory(Provider<ExportContract.View> viewProvider,
      Provider<ExportObservable> exportObservableProvider) {
    this.viewProvider = viewProvider;
    this.exportObservableProvider = exportObservableProvider;
  }

  @Override
  public ExportPresenter get() {
    return provideInstance(viewProvider, exportObservableProvider);
  }

  public static ExportPresenter_Factory create(Provider<ExportContract.View> viewProvider,
      Provider<ExportObservable> exportObservableProvider) {
    return new ExportPresenter_Factory(viewProvider, exportObservableProvider);
  }

  /**
   * Only constructs; exportObservable is not assigned here and must be injected before use.
   */
  public static ExportPresenter newExportPresenter(ExportContract.View view) {
    return new ExportPresenter(view);
  }

  public static ExportPresenter provideInstance(Provider<ExportContract.View> viewProvider,
      Provider<ExportObservable> exportObservableProvider) {
    // The observable is set after the constructor returns, so the constructor cannot rely on it.
    ExportPresenter instance = new ExportPresenter(viewProvider.get());
    ExportPresenter_MembersInjector.injectExportObservable(instance, exportObservableProvider.get());
    return instance;
  }
}
