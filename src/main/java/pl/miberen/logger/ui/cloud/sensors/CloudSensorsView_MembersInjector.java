/*
 * Fills the four field dependencies of an existing CloudSensorsView: its presenter, screen key,
 * persistence manager and Flow. injectMembers draws one value from each provider in that order and
 * hands it to a matching static setter, which assigns the field directly. The view receives no
 * constructor arguments from here, so it has to exist before this runs.
 */
package pl.miberen.logger.ui.cloud.sensors;

import dagger.MembersInjector;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;

public final class CloudSensorsView_MembersInjector implements MembersInjector<CloudSensorsView> {
  private final Provider<CloudSensorsContract.Presenter> presenterProvider;

  private final Provider<CloudSensorsKey> keyProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<Flow> flowInstanceProvider;

  public CloudSensorsView_MembersInjector(Provider<CloudSensorsContract.Presenter> presenterProvider,
      Provider<CloudSensorsKey> keyProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<Flow> flowInstanceProvider) {
    this.presenterProvider = presenterProvider;
    this.keyProvider = keyProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.flowInstanceProvider = flowInstanceProvider;
  }

  public static MembersInjector<CloudSensorsView> create(
      Provider<CloudSensorsContract.Presenter> presenterProvider,
      Provider<CloudSensorsKey> keyProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<Flow> flowInstanceProvider) {
    return new CloudSensorsView_MembersInjector(presenterProvider, keyProvider, persistenceManagerProvider, flowInstanceProvider);
  }

  @Override
  public void injectMembers(CloudSensorsView instance) {
    // The presenter comes from a provider typed by CloudSensorsContract.Presenter, so which
    // implementation the view receives is decided by the binding, not by this class.
    injectPresenter(instance, presenterProvider.get());
    injectKey(instance, keyProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectFlowInstance(instance, flowInstanceProvider.get());
  }

  /**
   * These direct field writes require the view's fields to be accessible from this package.
   */
  public static void injectPresenter(CloudSensorsView instance,
      CloudSensorsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectKey(CloudSensorsView instance, CloudSensorsKey key) {
    instance.key = key;
  }

  public static void injectPersistenceManager(CloudSensorsView instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  public static void injectFlowInstance(CloudSensorsView instance, Flow flowInstance) {
    instance.flowInstance = flowInstance;
  }
}
