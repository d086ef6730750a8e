/*
 * Builds SensorsPresenter objects in two steps: the view and Flow go into the constructor, and
 * then the scan use case and persistence manager are written into fields through
 * SensorsPresenter_MembersInjector. Both get() and the static provideInstance take that same path,
 * so a presenter from either one has all four dependencies set. newSensorsPresenter runs only the
 * constructor, so its caller must set the two fields.
 */
package pl.miberen.logger.ui.sensors;

import dagger.internal.Factory;

import flow.Flow;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.StartScanForAllUseCase;

public final class SensorsPresenter_Factory implements Factory<SensorsPresenter> {
  private final Provider<SensorsContract.View> viewProvider;

  private final Provider<Flow> flowInstanceProvider;

  private final Provider<StartScanForAllUseCase> startScanForAllUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  /**
   * The providers are kept as given and asked for values only when get() runs. Whether each call
   * returns a new object or a shared one depends on the provider.
   */
  public SensorsPresenter_Factory(Provider<SensorsContract.View> viewProvider,
      Provider<Flow> flowInstanceProvider,
      Provider<StartScanForAllUseCase> startScanForAllUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.viewProvider = viewProvider;
    this.flowInstanceProvider = flowInstanceProvider;
    this.startScanForAllUseCaseProvider = startScanForAllUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public SensorsPresenter get() {
    return provideInstance(viewProvider, flowInstanceProvider, startScanForAllUseCaseProvider, persistenceManagerProvider);
  }

  public static SensorsPresenter_Factory create(
      Provider<SensorsContract.View> viewProvider, Provider<Flow> flowInstanceProvider,
      Provider<StartScanForAllUseCase> startScanForAllUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new SensorsPresenter_Factory(viewProvider, flowInstanceProvider, startScanForAllUseCaseProvider, persistenceManagerProvider);
  }

  /**
   * Runs only the two-argument constructor. startScanForAllUseCase and persistenceManager are not
   * set here, so they must be injected afterwards.
   */
  public static SensorsPresenter newSensorsPresenter(SensorsContract.View view,
      Flow flowInstance) {
    return new SensorsPresenter(view, flowInstance);
  }

  public static SensorsPresenter provideInstance(
      Provider<SensorsContract.View> viewProvider, Provider<Flow> flowInstanceProvider,
      Provider<StartScanForAllUseCase> startScanForAllUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    // The constructor has to run first because the field writes below need an existing instance.
    // The view provider is called before the Flow provider.
    SensorsPresenter instance = new SensorsPresenter(viewProvider.get(), flowInstanceProvider.get());
    // The use case is set before the persistence manager, the same order that
    // SensorsPresenter_MembersInjector.injectMembers uses.
    SensorsPresenter_MembersInjector.injectStartScanForAllUseCase(instance, startScanForAllUseCaseProvider.get());
    SensorsPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    return instance;
  }
}
