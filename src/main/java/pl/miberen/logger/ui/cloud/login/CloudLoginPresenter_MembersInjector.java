/*
 * Assigns the login use case, Cache and persistence manager fields of an existing
 * CloudLoginPresenter. injectMembers takes one value from each stored provider in a fixed order.
 * Each static setter writes one field, and CloudLoginPresenter_Factory reuses them right after
 * construction.
 */
package pl.miberen.logger.ui.cloud.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.miberen.logger.domain.Cache;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.session.LoginUseCase;

public final class CloudLoginPresenter_MembersInjector implements MembersInjector<CloudLoginPresenter> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public CloudLoginPresenter_MembersInjector(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<Cache> cacheProvider, Provider<PersistenceManager> persistenceManagerProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.cacheProvider = cacheProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static MembersInjector<CloudLoginPresenter> create(
      Provider<LoginUseCase> loginUseCaseProvider, Provider<Cache> cacheProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new CloudLoginPresenter_MembersInjector(loginUseCaseProvider, cacheProvider, persistenceManagerProvider);
  }

  /**
   * Assigns the field, which must be visible within this package, exactly as passed; null is not
   * rejected.
   */
  public static void injectCache(CloudLoginPresenter instance, Cache cache) {
    instance.cache = cache;
  }

  public static void injectLoginUseCase(CloudLoginPresenter instance,
      LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectPersistenceManager(CloudLoginPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  @Override
  public void injectMembers(CloudLoginPresenter instance) {
    // If a provider throws, the fields later in this sequence keep their earlier values.
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectCache(instance, cacheProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
  }
}
