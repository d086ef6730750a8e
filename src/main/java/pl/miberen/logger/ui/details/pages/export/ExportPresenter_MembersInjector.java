/*
 * Sets the ExportObservable field of an already constructed ExportPresenter, fetching it from the
 * stored provider on each injectMembers call; the static setter is also used by
 * ExportPresenter_Factory.
 */
package pl.miberen.logger.ui.details.pages.export;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.export.ExportObservable;

public final class ExportPresenter_MembersInjector implements MembersInjector<ExportPresenter> {
  private final Provider<ExportObservable> exportObservableProvider;

  public ExportPresenter_MembersInjector(Provider<ExportObservable> exportObservableProvider) {
    this.exportObservableProvider = exportObservableProvider;
  }

  public static MembersInjector<ExportPresenter> create(
      Provider<ExportObservable> exportObservableProvider) {
    return new ExportPresenter_MembersInjector(exportObservableProvider);
  }

  @Override
  public void injectMembers(ExportPresenter instance) {
    injectExportObservable(instance, exportObservableProvider.get());
  }

  /**
   * Direct assignment needs the field to be non-private and overwrites any value set before.
   */
  public static void injectExportObservable(ExportPresenter instance,
      ExportObservable exportObservable) {
    instance.exportObservable = exportObservable;
  }
}
