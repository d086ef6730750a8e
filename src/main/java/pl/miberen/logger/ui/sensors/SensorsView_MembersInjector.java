/*
 * Fills in five dependencies of an existing SensorsView: the presenter, the SDK exception handler,
 * the permission manager, the persistence manager and Flow. The view is not constructed here.
 * Whoever creates it passes it to injectMembers, which takes one value from each provider and
 * writes it through the matching static setter. No constructor arguments are involved, so every
 * dependency is field-based and each field must be visible to this package.
 */
package pl.miberen.logger.ui.sensors;

import dagger.MembersInjector;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.ui.sensors.utils.SdkExceptionHandler;
import pl.miberen.logger.utils.PermissionManager;

public final class SensorsView_MembersInjector implements MembersInjector<SensorsView> {
  /**
   * Typed to the SensorsContract.Presenter interface, so any implementation that the provider
   * returns is accepted, not only SensorsPresenter.
   */
  private final Provider<SensorsContract.Presenter> presenterProvider;

  private final Provider<SdkExceptionHandler> sdkExceptionHandlerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<Flow> flowInstanceProvider;

  public SensorsView_MembersInjector(Provider<SensorsContract.Presenter> presenterProvider,
      Provider<SdkExceptionHandler> sdkExceptionHandlerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<Flow> flowInstanceProvider) {
    this.presenterProvider = presenterProvider;
    this.sdkExceptionHandlerProvider = sdkExceptionHandlerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.flowInstanceProvider = flowInstanceProvider;
  }

  public static MembersInjector<SensorsView> create(
      Provider<SensorsContract.Presenter> presenterProvider,
      Provider<SdkExceptionHandler> sdkExceptionHandlerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<Flow> flowInstanceProvider) {
    return new SensorsView_MembersInjector(presenterProvider, sdkExceptionHandlerProvider, permissionManagerProvider, persistenceManagerProvider, flowInstanceProvider);
  }

  @Override
  public void injectMembers(SensorsView instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSdkExceptionHandler(instance, sdkExceptionHandlerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectFlowInstance(instance, flowInstanceProvider.get());
  }

  /**
   * These static setters let callers set one field at a time with a value they already hold. Each
   * one is a direct assignment with no null check.
   */
  public static void injectPresenter(SensorsView instance, SensorsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSdkExceptionHandler(SensorsView instance,
      SdkExceptionHandler sdkExceptionHandler) {
    instance.sdkExceptionHandler = sdkExceptionHandler;
  }

  public static void injectPermissionManager(SensorsView instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectPersistenceManager(SensorsView instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  public static void injectFlowInstance(SensorsView instance, Flow flowInstance) {
    instance.flowInstance = flowInstance;
  }
}
