/*
 * Injects an ExportView's presenter and PermissionManager into its fields once the view exists,
 * drawing both from providers on each injectMembers call.
 */
package pl.miberen.logger.ui.details.pages.export;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.utils.PermissionManager;

public final class ExportView_MembersInjector implements MembersInjector<ExportView> {
  private final Provider<ExportContract.Presenter> presenterProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public ExportView_MembersInjector(Provider<ExportContract.Presenter> presenterProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<ExportView> create(
      Provider<ExportContract.Presenter> presenterProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new ExportView_MembersInjector(presenterProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(ExportView instance) {
    // The presenter is set before the permission manager; if the presenter provider throws, the
    // permission manager is not assigned at all.
    injectPresenter(instance, presenterProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  /**
   * Both setters assign the view's fields directly, so those fields must remain reachable from
   * this package, and a repeated call replaces the earlier reference.
   */
  public static void injectPresenter(ExportView instance,
      ExportContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPermissionManager(ExportView instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
