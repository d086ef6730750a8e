/*
 * Builds EditServerConfigurationPresenter objects. get() passes the three stored providers to
 * provideInstance, which calls the constructor with the view and then sets the use-case and
 * persistence-manager fields through the presenter's members injector. Nothing is cached here, so
 * each get() builds a new presenter and calls get() once on every provider. The static helpers let
 * callers build a presenter from providers, or from a bare view, without a factory object.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayServerConfigurationUseCase;

public final class EditServerConfigurationPresenter_Factory implements Factory<EditServerConfigurationPresenter> {
  /**
   * Supplies the only constructor argument; the other two providers feed fields that are written
   * after construction.
   */
  private final Provider<EditServerConfigurationContract.View> viewProvider;

  private final Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public EditServerConfigurationPresenter_Factory(
      Provider<EditServerConfigurationContract.View> viewProvider,
      Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.viewProvider = viewProvider;
    this.setGatewayServerConfigurationUseCaseProvider = setGatewayServerConfigurationUseCaseProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  /**
   * Delegates to the static provideInstance so that the instance path and the static path build
   * presenters the same way.
   */
  @Override
  public EditServerConfigurationPresenter get() {
    return provideInstance(viewProvider, setGatewayServerConfigurationUseCaseProvider, persistenceManagerProvider);
  }

  public static EditServerConfigurationPresenter_Factory create(
      Provider<EditServerConfigurationContract.View> viewProvider,
      Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new EditServerConfigurationPresenter_Factory(viewProvider, setGatewayServerConfigurationUseCaseProvider, persistenceManagerProvider);
  }

  public static EditServerConfigurationPresenter provideInstance(
      Provider<EditServerConfigurationContract.View> viewProvider,
      Provider<SetGatewayServerConfigurationUseCase> setGatewayServerConfigurationUseCaseProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    // The constructor runs before either field is written here, so code in the presenter's
    // constructor must not rely on the use case or the persistence manager.
    EditServerConfigurationPresenter instance = newEditServerConfigurationPresenter(viewProvider.get());
    // Reuses the static setters of EditServerConfigurationPresenter_MembersInjector, so the field
    // writes live in one class. The use case is fetched before the persistence manager; if that
    // first get() throws, the second field is never set.
    EditServerConfigurationPresenter_MembersInjector.injectSetGatewayServerConfigurationUseCase(instance, setGatewayServerConfigurationUseCaseProvider.get());
    EditServerConfigurationPresenter_MembersInjector.injectPersistenceManager(instance, persistenceManagerProvider.get());
    return instance;
  }

  /**
   * Takes only the view, so a presenter built here has neither injected field set until a members
   * injector runs on it.
   */
  public static EditServerConfigurationPresenter newEditServerConfigurationPresenter(
      EditServerConfigurationContract.View view) {
    return new EditServerConfigurationPresenter(view);
  }
}
