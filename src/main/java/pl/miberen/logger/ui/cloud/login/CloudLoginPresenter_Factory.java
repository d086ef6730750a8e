/*
 * Builds CloudLoginPresenter objects. The view and Flow are passed to the constructor, then the
 * login use case, Cache and persistence manager are assigned to fields through the static setters
 * of CloudLoginPresenter_MembersInjector. get() forwards the stored providers to provideInstance,
 * which makes a new presenter on each call. newCloudLoginPresenter performs only the constructor
 * step.
 */
package pl.miberen.logger.ui.cloud.login;

import dagger.internal.Factory;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.Cache;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.session.LoginUseCase;

public final class CloudLoginPresenter_Factory implements Factory<CloudLoginPresenter> {
  private final Provider<CloudLoginContract.View> viewProvider;

  private final Provider<Flow> flowInstanceProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public CloudLoginPresenter_Factory(Provider<CloudLoginContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<Cache> cacheProvider, Provider<PersistenceManager> persistenceManagerProvider) {
    this.viewProvider = viewProvider;
    this.flowInstanceProvider = flowInstanceProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.cacheProvider = cacheProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  public static CloudLoginPresenter_Factory create(Provider<CloudLoginContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<Cache> cacheProvider, Provider<PersistenceManager> persistenceManagerProvider) {
    return new CloudLoginPresenter_Factory(viewProvider, flowInstanceProvider, loginUseCaseProvider, cacheProvider, persistenceManagerProvider);
  }

  /**
   * Leaves loginUseCase, cache and persistenceManager at their initial values; the caller has to
   * inject them separately.
   */
  public static CloudLoginPresenter newCloudLoginPresenter(CloudLoginContract.View view,
      Flow flowInstance) {
    return new CloudLoginPresenter(view, flowInstance);
  }

  public static CloudLoginPresenter provideInstance(Provider<CloudLoginContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<Cache> cacheProvider, Provider<PersistenceManager> persistenceManagerProvider) {
    // The constructor runs before any field is assigned, so it cannot use the login use case,
    // cache or persistence manager.
    CloudLoginPresenter instance = new CloudLoginPresenter(viewProvider.get(), flowInstanceProvider.get());
    // Fields are set in the order login use case, cache, then persistence manager, matching the
    // members injector, and each provider is asked once.
    CloudLoginPresenter_MembersInjector.injectLoginUseCase(instance, loginUseCaseProvider.get());
    CloudLoginPresenter_MembersInjector.injectCache(instance, cacheProvider.get());
    CloudLoginPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    return instance;
  }

  @Override
  public CloudLoginPresenter get() {
    return provideInstance(viewProvider, flowInstanceProvider, loginUseCaseProvider, cacheProvider, persistenceManagerProvider);
  }
}
