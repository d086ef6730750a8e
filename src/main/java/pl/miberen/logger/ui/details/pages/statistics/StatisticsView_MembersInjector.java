/*
 * Sets the permissionManager field on a StatisticsView that already exists. The value comes from a
 * Provider, which is asked only when injection runs, not when this injector is built.
 */
package pl.miberen.logger.ui.details.pages.statistics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.utils.PermissionManager;

public final class StatisticsView_MembersInjector implements MembersInjector<StatisticsView> {
  private final Provider<PermissionManager> permissionManagerProvider;

  public StatisticsView_MembersInjector(Provider<PermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<StatisticsView> create(
      Provider<PermissionManager> permissionManagerProvider) {
    return new StatisticsView_MembersInjector(permissionManagerProvider);
  }

  @Override
  public void injectMembers(StatisticsView instance) {
    // The provider is asked again on every call, so injecting two views fetches two values.
    // Whether they are the same object depends on how the provider is bound.
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectPermissionManager(StatisticsView instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
