/*
 * Dagger members injector for Application. injectMembers takes a PersistenceManager from its
 * provider and assigns it to the instance's persistenceManager field, which must already be
 * created.
 */
package pl.miberen.logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  public Application_MembersInjector(Provider<PersistenceManager> persistenceManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<Application> create(
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new Application_MembersInjector(persistenceManagerProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    // The provider is asked on every call, so whether repeated injections share one instance
    // depends on how that provider is scoped.
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }

  /**
   * The static form lets a caller assign an instance it already holds, without going through the
   * provider.
   */
  public static void injectPersistenceManager(
      Application instance, PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }
}
