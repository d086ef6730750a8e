package pl.miberen.logger.di.application;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.miberen.logger.di.application.activity.ActivityComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionModule;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.mode.TurnEncryptionModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameModule;
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.name.NameModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.server.ServerConfigurationModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.export.ExportComponent;
import pl.miberen.logger.di.application.activity.view.export.ExportModule;
import pl.miberen.logger.di.application.activity.view.export.ExportModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.export.ExportModule_ProvideViewFactory;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.RemoveSensorEncryptionKeyUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorEncryptionKeyUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ChangeNameUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.RestoreDefaultsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.TurnOffEncryptionUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.TurnOnEncryptionUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTokenModeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTokenUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTokenModeUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTokenUseCase_Factory;
import pl.miberen.logger.export.ExportObservable;
import pl.miberen.logger.ui.GlobalExceptionHandler_Factory;
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeContract;
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeDialog;
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModePresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.name.NameContract;
import pl.miberen.logger.ui.details.dialogs.name.NameDialog;
import pl.miberen.logger.ui.details.dialogs.name.NameDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.name.NamePresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.server.ServerConfigurationPresenter_Factory;
import pl.miberen.logger.ui.details.pages.export.ExportContract;
import pl.miberen.logger.ui.details.pages.export.ExportPresenter_Factory;
import pl.miberen.logger.ui.details.pages.export.ExportView;
import pl.miberen.logger.ui.details.pages.export.ExportView_MembersInjector;
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsContract;
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsDialog;
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsDialog_MembersInjector;
import pl.miberen.logger.ui.sensors.dialogs.encryption.reset.RestoreDefaultsPresenter_Factory;
import pl.miberen.logger.utils.PermissionManager;

/**
 * Root component. Every nested component reads the application-level providers below through
 * DaggerApplicationComponent.this while it initializes, so these fields must already hold their
 * providers before any nested component is created.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  private ApplicationModule applicationModule;
  private Provider<ExportObservable> exportObservableProvider;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<DataService> provideDataServiceProvider;
  private Provider<PersistenceManager> providePersistenceManagerProvider;

  /**
   * The constructor is private, so builders come only from inside this class.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * A null module fails here at once with a NullPointerException, not later in build(). Calling
     * this again replaces the module set before.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * The module is required. Without it this throws IllegalStateException naming
     * ApplicationModule. Each call makes a new component with its own provider instances.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }

  /**
   * Inner, non-static class, so it and its nested components reach the application providers
   * through the outer instance. The nested components read saveSensorEncryptionKeyUseCaseProvider
   * and providePermissionManagerProvider from here, so both must be set before any nested
   * component is built.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private Provider<PermissionManager> providePermissionManagerProvider;

    private SaveSensorEncryptionKeyUseCase_Factory saveSensorEncryptionKeyUseCaseProvider;

    /**
     * Holds the objects for a RestoreDefaultsDialog. View and presenter are cached per instance of
     * this class.
     */
    private final class RestoreDefaultsComponentImpl implements RestoreDefaultsComponent {
      private RestoreDefaultsModule restoreDefaultsModule;

      private Provider<RestoreDefaultsContract.View> provideViewProvider;

      private RestoreDefaultsUseCase_Factory restoreDefaultsUseCaseProvider;

      private RemoveSensorEncryptionKeyUseCase_Factory removeSensorEncryptionKeyUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private RestoreDefaultsPresenter_Factory restoreDefaultsPresenterProvider;

      private Provider<RestoreDefaultsContract.Presenter> providePresenterProvider;

      private RestoreDefaultsComponentImpl(RestoreDefaultsModule restoreDefaultsModule) {
        initialize(restoreDefaultsModule);
      }

      /**
       * Order matters. Each create call keeps the provider objects it is given at that moment, so
       * a provider passed before its field is assigned would be kept as null. The view comes
       * first, then the use cases, then the presenter factory, and last the cached presenter.
       */
      private void initialize(final RestoreDefaultsModule restoreDefaultsModule) {
        // A null module throws NullPointerException before any provider is built.
        this.restoreDefaultsModule = Preconditions.checkNotNull(restoreDefaultsModule);
        // DoubleCheck runs the module's view method at most once per component instance and
        // returns that same view on every later call.
        this.provideViewProvider = DoubleCheck.provider(RestoreDefaultsModule_ProvideViewFactory.create(this.restoreDefaultsModule));

        // Use case factories are not cached, so each presenter that is built gets new use case
        // objects.
        this.restoreDefaultsUseCaseProvider =
            RestoreDefaultsUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.removeSensorEncryptionKeyUseCaseProvider =
            RemoveSensorEncryptionKeyUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        // Each nested component creates its own uncached handler factory from the application
        // context, so handlers are not shared between presenters.
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(
                DaggerApplicationComponent.this.provideApplicationContextProvider);
        // Arguments are passed by position and must follow the parameter order of the presenter
        // factory's create method.
        this.restoreDefaultsPresenterProvider =
            RestoreDefaultsPresenter_Factory.create(
                provideViewProvider,
                restoreDefaultsUseCaseProvider,
                removeSensorEncryptionKeyUseCaseProvider,
                ActivityComponentImpl.this.saveSensorEncryptionKeyUseCaseProvider,
                globalExceptionHandlerProvider);
        // Cached, so every inject through the same component instance gets the same presenter. A
        // new component instance builds a new one.
        this.providePresenterProvider =
            DoubleCheck.provider(
                RestoreDefaultsModule_ProvidePresenterFactory.create(
                    this.restoreDefaultsModule, restoreDefaultsPresenterProvider));
      }

      /**
       * The first get() builds the whole chain: view, use cases, presenter and the module method.
       * An exception from any of these surfaces from inject.
       */
      private RestoreDefaultsDialog injectRestoreDefaultsDialog(RestoreDefaultsDialog instance) {
        RestoreDefaultsDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(RestoreDefaultsDialog restoreDefaultsDialog) {
        injectRestoreDefaultsDialog(restoreDefaultsDialog);
      }
    }

    /**
     * Holds the objects for a NameDialog. It follows the same pattern: view and presenter cached
     * per instance, use cases new for each build.
     */
    private final class NameComponentImpl implements NameComponent {
      private NameModule nameModule;

      private Provider<NameContract.View> provideViewProvider;

      private ChangeNameUseCase_Factory changeNameUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private NamePresenter_Factory namePresenterProvider;

      private Provider<NameContract.Presenter> providePresenterProvider;

      private NameComponentImpl(NameModule nameModule) {
        initialize(nameModule);
      }

      /**
       * Same order rule: every provider must be assigned before it is passed to the presenter
       * factory.
       */
      private void initialize(final NameModule nameModule) {
        this.nameModule = Preconditions.checkNotNull(nameModule);
        this.provideViewProvider = DoubleCheck.provider(NameModule_ProvideViewFactory.create(this.nameModule));

        this.changeNameUseCaseProvider =
            ChangeNameUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider =
            GetSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(
                DaggerApplicationComponent.this.provideApplicationContextProvider);
        // Both password use cases read the application-level PersistenceManager provider. Renaming
        // goes through DataService.
        this.namePresenterProvider =
            NamePresenter_Factory.create(
                provideViewProvider,
                changeNameUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                getSensorPasswordUseCaseProvider,
                globalExceptionHandlerProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                NameModule_ProvidePresenterFactory.create(
                    this.nameModule, namePresenterProvider));
      }

      private NameDialog injectNameDialog(NameDialog instance) {
        NameDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(NameDialog nameDialog) {
        injectNameDialog(nameDialog);
      }
    }

    /**
     * Holds the objects for a SetEncryptionModeDialog. View and presenter are cached per instance.
     */
    private final class TurnEncryptionComponentImpl implements TurnEncryptionComponent {
      private TurnEncryptionModule turnEncryptionModule;

      private Provider<SetEncryptionModeContract.View> provideViewProvider;

      private TurnOnEncryptionUseCase_Factory turnOnEncryptionUseCaseProvider;

      private TurnOffEncryptionUseCase_Factory turnOffEncryptionUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private RemoveSensorEncryptionKeyUseCase_Factory removeSensorEncryptionKeyUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private SetEncryptionModePresenter_Factory setEncryptionModePresenterProvider;

      private Provider<SetEncryptionModeContract.Presenter> providePresenterProvider;

      private TurnEncryptionComponentImpl(TurnEncryptionModule turnEncryptionModule) {
        initialize(turnEncryptionModule);
      }

      /**
       * The presenter also uses saveSensorEncryptionKeyUseCaseProvider from the enclosing activity
       * component, so that field must be set before this runs.
       */
      private void initialize(final TurnEncryptionModule turnEncryptionModule) {
        this.turnEncryptionModule = Preconditions.checkNotNull(turnEncryptionModule);
        this.provideViewProvider = DoubleCheck.provider(TurnEncryptionModule_ProvideViewFactory.create(this.turnEncryptionModule));

        this.turnOnEncryptionUseCaseProvider =
            TurnOnEncryptionUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.turnOffEncryptionUseCaseProvider =
            TurnOffEncryptionUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.removeSensorEncryptionKeyUseCaseProvider =
            RemoveSensorEncryptionKeyUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider =
            GetSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(
                DaggerApplicationComponent.this.provideApplicationContextProvider);
        // Eight providers are passed by position. They must match the factory's parameter order,
        // and each must already be assigned above.
        this.setEncryptionModePresenterProvider =
            SetEncryptionModePresenter_Factory.create(
                provideViewProvider,
                turnOnEncryptionUseCaseProvider,
                turnOffEncryptionUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                removeSensorEncryptionKeyUseCaseProvider,
                getSensorPasswordUseCaseProvider,
                ActivityComponentImpl.this.saveSensorEncryptionKeyUseCaseProvider,
                globalExceptionHandlerProvider);
        // Cached, so all SetEncryptionModeDialog injections through this component instance share
        // one presenter.
        this.providePresenterProvider =
            DoubleCheck.provider(
                TurnEncryptionModule_ProvidePresenterFactory.create(
                    this.turnEncryptionModule, setEncryptionModePresenterProvider));
      }

      private SetEncryptionModeDialog injectSetEncryptionModeDialog(
          SetEncryptionModeDialog instance) {
        SetEncryptionModeDialog_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(SetEncryptionModeDialog setEncryptionModeDialog) {
        injectSetEncryptionModeDialog(setEncryptionModeDialog);
      }
    }

    /**
     * Holds the objects for an ExportView. There are no use cases here. The presenter uses the
     * application-level ExportObservable provider directly.
     */
    private final class ExportComponentImpl implements ExportComponent {
      private ExportModule exportModule;

      private Provider<ExportContract.View> provideViewProvider;

      private ExportPresenter_Factory exportPresenterProvider;

      private Provider<ExportContract.Presenter> providePresenterProvider;

      private ExportComponentImpl(ExportModule exportModule) {
        initialize(exportModule);
      }

      /**
       * exportObservableProvider must already be set on the root component, because create keeps
       * the reference it is given now.
       */
      private void initialize(final ExportModule exportModule) {
        this.exportModule = Preconditions.checkNotNull(exportModule);
        this.provideViewProvider = DoubleCheck.provider(ExportModule_ProvideViewFactory.create(this.exportModule));

        this.exportPresenterProvider =
            ExportPresenter_Factory.create(
                provideViewProvider, DaggerApplicationComponent.this.exportObservableProvider);
        this.providePresenterProvider =
            DoubleCheck.provider(
                ExportModule_ProvidePresenterFactory.create(this.exportModule, exportPresenterProvider));
      }

      /**
       * The presenter is injected first, then the permission manager from the enclosing activity
       * component. Each call fetches the permission manager again, so whether views share one
       * instance depends on that provider.
       */
      private ExportView injectExportView(ExportView instance) {
        ExportView_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        ExportView_MembersInjector.injectPermissionManager(
            instance, ActivityComponentImpl.this.providePermissionManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(ExportView exportView) {
        injectExportView(exportView);
      }
    }

    /**
     * Holds the objects for a ServerConfigurationDialog. View and presenter are cached per
     * instance.
     */
    private final class ServerConfigurationComponentImpl implements ServerConfigurationComponent {
      private ServerConfigurationModule serverConfigurationModule;

      private Provider<ServerConfigurationContract.View> provideViewProvider;

      private SetServerConfigurationUseCase_Factory setServerConfigurationUseCaseProvider;

      private SetTokenUseCase_Factory setTokenUseCaseProvider;

      private SetTokenModeUseCase_Factory setTokenModeUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GetTokenUseCase_Factory getTokenUseCaseProvider;

      private GetTokenModeUseCase_Factory getTokenModeUseCaseProvider;

      private GetServerConfigurationUseCase_Factory getServerConfigurationUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private ServerConfigurationPresenter_Factory serverConfigurationPresenterProvider;

      private Provider<ServerConfigurationContract.Presenter> providePresenterProvider;

      private ServerConfigurationComponentImpl(ServerConfigurationModule serverConfigurationModule) {
        initialize(serverConfigurationModule);
      }

      /**
       * Same order rule as the other components: the six DataService use cases and the two
       * PersistenceManager use cases are built before the presenter factory that takes them.
       */
      private void initialize(final ServerConfigurationModule serverConfigurationModule) {
        this.serverConfigurationModule = Preconditions.checkNotNull(serverConfigurationModule);
        this.provideViewProvider = DoubleCheck.provider(ServerConfigurationModule_ProvideViewFactory.create(this.serverConfigurationModule));

        this.setServerConfigurationUseCaseProvider =
            SetServerConfigurationUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.setTokenUseCaseProvider =
            SetTokenUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.setTokenModeUseCaseProvider =
            SetTokenModeUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider =
            SaveSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider =
            GetSensorPasswordUseCase_Factory.create(
                DaggerApplicationComponent.this.providePersistenceManagerProvider);
        this.getTokenUseCaseProvider =
            GetTokenUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.getTokenModeUseCaseProvider =
            GetTokenModeUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.getServerConfigurationUseCaseProvider =
            GetServerConfigurationUseCase_Factory.create(
                DaggerApplicationComponent.this.provideDataServiceProvider);
        this.globalExceptionHandlerProvider =
            GlobalExceptionHandler_Factory.create(
                DaggerApplicationComponent.this.provideApplicationContextProvider);
        // Ten providers are passed by position and must match the factory's parameter order. Use
        // cases that share a type shape could be swapped without a compile error only if their
        // types matched, and here every type is distinct.
        this.serverConfigurationPresenterProvider =
            ServerConfigurationPresenter_Factory.create(
                provideViewProvider,
                setServerConfigurationUseCaseProvider,
                setTokenUseCaseProvider,
                setTokenModeUseCaseProvider,
                saveSensorPasswordUseCaseProvider,
                getSensorPasswordUseCaseProvider,
                getTokenUseCaseProvider,
                getTokenModeUseCaseProvider,
                getServerConfigurationUseCaseProvider,
                globalExceptionHandlerProvider);
        // Cached per component instance, so repeated injects share this presenter.
        this.providePresenterProvider =
            DoubleCheck.provider(
                ServerConfigurationModule_ProvidePresenterFactory.create(
                    this.serverConfigurationModule, serverConfigurationPresenterProvider));
      }

      private ServerConfigurationDialog injectServerConfigurationDialog(
          ServerConfigurationDialog instance) {
        ServerConfigurationDialog_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(ServerConfigurationDialog serverConfigurationDialog) {
        injectServerConfigurationDialog(serverConfigurationDialog);
      }
    }
  }
}
