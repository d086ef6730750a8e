/*
 * Fills four fields of a MainActivity that already exists, using Dagger field injection.
 * injectMembers reads one value from each stored provider and passes it to the matching static
 * inject method, which writes straight into the activity's field. These fields must therefore be
 * reachable from this package. Because injection happens after construction, code in the
 * activity's constructor cannot rely on these values.
 */
package pl.miberen.logger.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.Cache;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.session.LogoutUseCase;
import pl.miberen.logger.utils.PermissionManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Cache> cacheProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public MainActivity_MembersInjector(Provider<Cache> cacheProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.cacheProvider = cacheProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  /**
   * Only wraps the four providers; none of them is called until injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(Provider<Cache> cacheProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new MainActivity_MembersInjector(cacheProvider, logoutUseCaseProvider, permissionManagerProvider, persistenceManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectCache(instance, cacheProvider.get());
    injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  /**
   * The static setters let other code set one field directly without holding any providers.
   */
  public static void injectCache(MainActivity instance, Cache cache) {
    instance.cache = cache;
  }

  public static void injectLogoutUseCase(MainActivity instance, LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectPermissionManager(MainActivity instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectPersistenceManager(MainActivity instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}
