/*
 * Sets the five injected fields of an already created MiberenDrawer rather than constructing one.
 * injectMembers takes one value from each provider and hands it to the matching static inject
 * method, which assigns the field directly, so the drawer's fields must be visible from this
 * package. The static methods can also be called on their own to set a single field to a given
 * value.
 */
package pl.miberen.logger.ui.view;

import android.content.pm.PackageInfo;

import dagger.MembersInjector;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.cloud.session.CheckSessionUseCase;
import pl.miberen.logger.domain.usecase.cloud.session.LogoutUseCase;

public final class MiberenDrawer_MembersInjector implements MembersInjector<MiberenDrawer> {
  private final Provider<Flow> flowInstanceProvider;

  private final Provider<PackageInfo> packageInfoProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<CheckSessionUseCase> checkSessionUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public MiberenDrawer_MembersInjector(Provider<Flow> flowInstanceProvider,
      Provider<PackageInfo> packageInfoProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<CheckSessionUseCase> checkSessionUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.flowInstanceProvider = flowInstanceProvider;
    this.packageInfoProvider = packageInfoProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.checkSessionUseCaseProvider = checkSessionUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<MiberenDrawer> create(Provider<Flow> flowInstanceProvider,
      Provider<PackageInfo> packageInfoProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<CheckSessionUseCase> checkSessionUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new MiberenDrawer_MembersInjector(flowInstanceProvider, packageInfoProvider, persistenceManagerProvider, checkSessionUseCaseProvider, logoutUseCaseProvider);
  }

  @Override
  public void injectMembers(MiberenDrawer instance) {
    injectFlowInstance(instance, flowInstanceProvider.get());
    injectPackageInfo(instance, packageInfoProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectCheckSessionUseCase(instance, checkSessionUseCaseProvider.get());
    injectLogoutUseCase(instance, logoutUseCaseProvider.get());
  }

  /**
   * A plain field write with no null check, so a null value is stored as it is.
   */
  public static void injectFlowInstance(MiberenDrawer instance, Flow flowInstance) {
    instance.flowInstance = flowInstance;
  }

  public static void injectPackageInfo(MiberenDrawer instance, PackageInfo packageInfo) {
    instance.packageInfo = packageInfo;
  }

  public static void injectPersistenceManager(MiberenDrawer instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  public static void injectCheckSessionUseCase(MiberenDrawer instance,
      CheckSessionUseCase checkSessionUseCase) {
    instance.checkSessionUseCase = checkSessionUseCase;
  }

  public static void injectLogoutUseCase(MiberenDrawer instance, LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }
}
