package pl.miberen.logger.di.application;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.miberen.logger.di.application.activity.ActivityComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicModule;
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitModule;
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.bootloader.exit.BootloaderExitModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.transfer.NBIoTTransferLimitModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.update.NBIoTUpdateServerModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.statistics.cellular.CellularStatisticsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenComponent;
import pl.miberen.logger.di.application.activity.view.document.DocumentScreenModule;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ExitBootloaderUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ToggleBinaryLogicUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetCellularStatisticsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTransferLimitUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetUpdateServerConfigurationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTransferLimitUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetUpdateServerConfigurationUseCase_Factory;
import pl.miberen.logger.ui.GlobalExceptionHandler_Factory;
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsDialog;
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicContract;
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicDialog;
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.binary.toggle.ToggleBinaryLogicPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer.NBIoTTransferLimitPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsPresenter_Factory;
import pl.miberen.logger.ui.document.DocumentKey;
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitContract;
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialog;
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitDialog_MembersInjector;
import pl.miberen.logger.ui.sensors.dialogs.bootloader.BootloaderExitPresenter_Factory;

/**
 * Application-wide object graph. The three providers below are shared by every nested component,
 * so they must be assigned before any nested component is built; the factories created in each
 * initialize() capture the provider reference held at that moment and would keep a null one.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Feeds only GlobalExceptionHandler_Factory in the components shown here.
     */
    private Provider<Context> provideApplicationContextProvider;

    /**
     * Shared by every use case that talks to a sensor (statistics, binary logic, transfer limit,
     * update server, bootloader exit).
     */
    private Provider<DataService> provideDataServiceProvider;

    /**
     * Shared by the password read/save use cases that each dialog component builds for itself.
     */
    private Provider<PersistenceManager> providePersistenceManagerProvider;

    /**
     * Non-static inner classes: each nested component keeps a reference to this activity component
     * and to the application component, and reads the application providers through
     * DaggerApplicationComponent.this.
     */
    private final class ActivityComponentImpl implements ActivityComponent {

        private final class BatteryStatisticsComponentImpl implements BatteryStatisticsComponent {

            @Override
            public void inject(BatteryStatisticsDialog batteryStatisticsDialog) {
                injectBatteryStatisticsDialog(batteryStatisticsDialog);
            }

            private BatteryStatisticsComponentImpl(BatteryStatisticsModule module) {
                initialize(module);
            }
        }

        /**
         * One instance per cellular statistics dialog graph. Its view and presenter are memoized,
         * so everything injected through the same instance shares one presenter.
         */
        private final class CellularStatisticsComponentImpl implements CellularStatisticsComponent {
            private CellularStatisticsModule cellularStatisticsModule;

            private Provider<CellularStatisticsContract.View> provideViewProvider;

            private GetCellularStatisticsUseCase_Factory getCellularStatisticsUseCaseProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private CellularStatisticsPresenter_Factory cellularStatisticsPresenterProvider;

            /**
             * DoubleCheck-wrapped, so the first get() creates the presenter and every later get()
             * on this component returns that same object.
             */
            private Provider<CellularStatisticsContract.Presenter> providePresenterProvider;


            /**
             * Sets the dialog's presenter field. The first call runs the whole chain: module view,
             * use cases and exception handler are created once, inside the presenter's creation.
             */
            private CellularStatisticsDialog injectCellularStatisticsDialog(
                    CellularStatisticsDialog instance) {
                CellularStatisticsDialog_MembersInjector.injectPresenter(
                        instance, providePresenterProvider.get());
                return instance;
            }

            /**
             * Injecting a second dialog through the same component gives it the presenter already
             * bound to the first dialog's view.
             */
            @Override
            public void inject(CellularStatisticsDialog cellularStatisticsDialog) {
                injectCellularStatisticsDialog(cellularStatisticsDialog);
            }

            /**
             * Step order matters. The module field is assigned inside the first statement, and the
             * last statement reads it; moving the presenter provider above the view provider would
             * pass a null module and a null view provider.
             */
            private void initialize(final CellularStatisticsModule cellularStatisticsModuleParam) {
                // A null module throws NullPointerException here, before any field other than none
                // is set, so a half-built component is never used. The view is memoized, so the
                // presenter and any later lookup see one view.
                this.provideViewProvider =
                        DoubleCheck.provider(
                                        CellularStatisticsModule_ProvideViewFactory.create(
                                                this.cellularStatisticsModule =
                                                        Preconditions.checkNotNull(cellularStatisticsModuleParam)));
                // Plain factories, not memoized: each get() builds a new use case. Only the
                // presenter's single creation calls them, so in practice each dialog graph gets
                // one of each.
                this.getCellularStatisticsUseCaseProvider =
                        GetCellularStatisticsUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.saveSensorPasswordUseCaseProvider =
                        SaveSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.getSensorPasswordUseCaseProvider =
                        GetSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                // A fresh handler is made for each presenter created; nothing here shares it
                // between dialogs.
                this.globalExceptionHandlerProvider =
                        GlobalExceptionHandler_Factory.create(
                                DaggerApplicationComponent.this.provideApplicationContextProvider);
                // Argument order must match the presenter constructor: view, statistics, save
                // password, get password, exception handler. Swapping two factories of the same
                // type would compile and inject the wrong one.
                this.cellularStatisticsPresenterProvider =
                        CellularStatisticsPresenter_Factory.create(
                                provideViewProvider,
                                getCellularStatisticsUseCaseProvider,
                                saveSensorPasswordUseCaseProvider,
                                getSensorPasswordUseCaseProvider,
                                globalExceptionHandlerProvider);
                // The module's presenter method receives the unscoped presenter factory; the
                // wrapper guarantees that method runs at most once per component.
                this.providePresenterProvider =
                        DoubleCheck.provider(
                                CellularStatisticsModule_ProvidePresenterFactory.create(
                                        cellularStatisticsModule,
                                        cellularStatisticsPresenterProvider));
            }

            /**
             * Everything is wired eagerly here, but no object is created until inject() asks for
             * the presenter.
             */
            private CellularStatisticsComponentImpl(CellularStatisticsModule module) {
                initialize(module);
            }
        }

        /**
         * Same shape as the cellular statistics component; the presenter gets the binary logic use
         * case in place of the statistics one.
         */
        private final class ToggleBinaryLogicComponentImpl implements ToggleBinaryLogicComponent {
            private ToggleBinaryLogicModule toggleBinaryLogicModule;

            private Provider<ToggleBinaryLogicContract.View> provideViewProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private ToggleBinaryLogicUseCase_Factory toggleBinaryLogicUseCaseProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private ToggleBinaryLogicPresenter_Factory toggleBinaryLogicPresenterProvider;

            private Provider<ToggleBinaryLogicContract.Presenter> providePresenterProvider;


            private ToggleBinaryLogicDialog injectToggleBinaryLogicDialog(
                    ToggleBinaryLogicDialog instance) {
                ToggleBinaryLogicDialog_MembersInjector.injectPresenter(
                        instance, providePresenterProvider.get());
                return instance;
            }

            @Override
            public void inject(ToggleBinaryLogicDialog toggleBinaryLogicDialog) {
                injectToggleBinaryLogicDialog(toggleBinaryLogicDialog);
            }

            /**
             * The module field must be set by the first statement before the presenter provider
             * reads it at the end.
             */
            private void initialize(final ToggleBinaryLogicModule toggleBinaryLogicModuleParam) {
                this.provideViewProvider =
                        DoubleCheck.provider(
                                        ToggleBinaryLogicModule_ProvideViewFactory.create(
                                                this.toggleBinaryLogicModule =
                                                        Preconditions.checkNotNull(toggleBinaryLogicModuleParam)));
                this.saveSensorPasswordUseCaseProvider =
                        SaveSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.getSensorPasswordUseCaseProvider =
                        GetSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.toggleBinaryLogicUseCaseProvider =
                        ToggleBinaryLogicUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.globalExceptionHandlerProvider =
                        GlobalExceptionHandler_Factory.create(
                                DaggerApplicationComponent.this.provideApplicationContextProvider);
                // Order: view, save password, get password, toggle use case, exception handler.
                // Note the password factories come before the sensor use case here, unlike the
                // statistics presenter.
                this.toggleBinaryLogicPresenterProvider =
                        ToggleBinaryLogicPresenter_Factory.create(
                                provideViewProvider,
                                saveSensorPasswordUseCaseProvider,
                                getSensorPasswordUseCaseProvider,
                                toggleBinaryLogicUseCaseProvider,
                                globalExceptionHandlerProvider);
                // Memoized, so the binary logic presenter is built once per component instance.
                this.providePresenterProvider =
                        DoubleCheck.provider(
                                ToggleBinaryLogicModule_ProvidePresenterFactory.create(
                                        toggleBinaryLogicModule,
                                        toggleBinaryLogicPresenterProvider));
            }

            private ToggleBinaryLogicComponentImpl(ToggleBinaryLogicModule module) {
                initialize(module);
            }
        }

        /**
         * Transfer limit graph: one read and one write use case, both backed by the shared
         * DataService provider.
         */
        private final class NBIoTTransferLimitComponentImpl implements NBIoTTransferLimitComponent {
            private NBIoTTransferLimitModule nBIoTTransferLimitModule;

            private Provider<NBIoTTransferLimitContract.View> provideViewProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private GetTransferLimitUseCase_Factory getTransferLimitUseCaseProvider;

            private SetTransferLimitUseCase_Factory setTransferLimitUseCaseProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private NBIoTTransferLimitPresenter_Factory nBIoTTransferLimitPresenterProvider;

            private Provider<NBIoTTransferLimitContract.Presenter> providePresenterProvider;


            private NBIoTTransferLimitDialog injectNBIoTTransferLimitDialog(
                    NBIoTTransferLimitDialog instance) {
                NBIoTTransferLimitDialog_MembersInjector.injectPresenter(
                        instance, providePresenterProvider.get());
                return instance;
            }

            @Override
            public void inject(NBIoTTransferLimitDialog nbIoTTransferLimitDialog) {
                injectNBIoTTransferLimitDialog(nbIoTTransferLimitDialog);
            }

            /**
             * Null module fails fast in the first statement; the presenter provider at the end
             * depends on the module field set there.
             */
            private void initialize(final NBIoTTransferLimitModule nBIoTTransferLimitModuleParam) {
                this.provideViewProvider =
                        DoubleCheck.provider(
                                        NBIoTTransferLimitModule_ProvideViewFactory.create(
                                                this.nBIoTTransferLimitModule =
                                                        Preconditions.checkNotNull(nBIoTTransferLimitModuleParam)));
                this.saveSensorPasswordUseCaseProvider =
                        SaveSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.getSensorPasswordUseCaseProvider =
                        GetSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.getTransferLimitUseCaseProvider =
                        GetTransferLimitUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.setTransferLimitUseCaseProvider =
                        SetTransferLimitUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.globalExceptionHandlerProvider =
                        GlobalExceptionHandler_Factory.create(
                                DaggerApplicationComponent.this.provideApplicationContextProvider);
                // Order: view, save password, get password, get limit, set limit, exception
                // handler. The get and set factories have different types, so a swap between them
                // would not compile.
                this.nBIoTTransferLimitPresenterProvider =
                        NBIoTTransferLimitPresenter_Factory.create(
                                provideViewProvider,
                                saveSensorPasswordUseCaseProvider,
                                getSensorPasswordUseCaseProvider,
                                getTransferLimitUseCaseProvider,
                                setTransferLimitUseCaseProvider,
                                globalExceptionHandlerProvider);
                this.providePresenterProvider =
                        DoubleCheck.provider(
                                NBIoTTransferLimitModule_ProvidePresenterFactory.create(
                                        nBIoTTransferLimitModule,
                                        nBIoTTransferLimitPresenterProvider));
            }

            private NBIoTTransferLimitComponentImpl(NBIoTTransferLimitModule module) {
                initialize(module);
            }
        }

        /**
         * Update server graph: mirrors the transfer limit component with configuration read/write
         * use cases.
         */
        private final class NBIoTUpdateServerComponentImpl implements NBIoTUpdateServerComponent {
            private NBIoTUpdateServerModule nBIoTUpdateServerModule;

            private Provider<NBIoTUpdateServerContract.View> provideViewProvider;

            private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

            private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

            private GetUpdateServerConfigurationUseCase_Factory getUpdateServerConfigurationUseCaseProvider;

            private SetUpdateServerConfigurationUseCase_Factory setUpdateServerConfigurationUseCaseProvider;

            private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

            private NBIoTUpdateServerPresenter_Factory nBIoTUpdateServerPresenterProvider;

            private Provider<NBIoTUpdateServerContract.Presenter> providePresenterProvider;


            private NBIoTUpdateServerDialog injectNBIoTUpdateServerDialog(
                    NBIoTUpdateServerDialog instance) {
                NBIoTUpdateServerDialog_MembersInjector.injectPresenter(
                        instance, providePresenterProvider.get());
                return instance;
            }

            @Override
            public void inject(NBIoTUpdateServerDialog nbIoTUpdateServerDialog) {
                injectNBIoTUpdateServerDialog(nbIoTUpdateServerDialog);
            }

            /**
             * Keep the view provider first; it assigns the module field that the presenter
             * provider reads last.
             */
            private void initialize(final NBIoTUpdateServerModule nBIoTUpdateServerModuleParam) {
                this.provideViewProvider =
                        DoubleCheck.provider(
                                        NBIoTUpdateServerModule_ProvideViewFactory.create(
                                                this.nBIoTUpdateServerModule =
                                                        Preconditions.checkNotNull(nBIoTUpdateServerModuleParam)));
                this.saveSensorPasswordUseCaseProvider =
                        SaveSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.getSensorPasswordUseCaseProvider =
                        GetSensorPasswordUseCase_Factory.create(
                                DaggerApplicationComponent.this.providePersistenceManagerProvider);
                this.getUpdateServerConfigurationUseCaseProvider =
                        GetUpdateServerConfigurationUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.setUpdateServerConfigurationUseCaseProvider =
                        SetUpdateServerConfigurationUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                this.globalExceptionHandlerProvider =
                        GlobalExceptionHandler_Factory.create(
                                DaggerApplicationComponent.this.provideApplicationContextProvider);
                // Order: view, save password, get password, get configuration, set configuration,
                // exception handler.
                this.nBIoTUpdateServerPresenterProvider =
                        NBIoTUpdateServerPresenter_Factory.create(
                                provideViewProvider,
                                saveSensorPasswordUseCaseProvider,
                                getSensorPasswordUseCaseProvider,
                                getUpdateServerConfigurationUseCaseProvider,
                                setUpdateServerConfigurationUseCaseProvider,
                                globalExceptionHandlerProvider);
                this.providePresenterProvider =
                        DoubleCheck.provider(
                                NBIoTUpdateServerModule_ProvidePresenterFactory.create(
                                        nBIoTUpdateServerModule,
                                        nBIoTUpdateServerPresenterProvider));
            }

            private NBIoTUpdateServerComponentImpl(NBIoTUpdateServerModule module) {
                initialize(module);
            }
        }

        /**
         * Smallest graph: the presenter needs no password use cases and no exception handler, only
         * the view and the bootloader exit use case.
         */
        private final class BootloaderExitComponentImpl implements BootloaderExitComponent {
            private BootloaderExitModule bootloaderExitModule;

            private Provider<BootloaderExitContract.View> provideViewProvider;

            private ExitBootloaderUseCase_Factory exitBootloaderUseCaseProvider;

            private BootloaderExitPresenter_Factory bootloaderExitPresenterProvider;

            private Provider<BootloaderExitContract.Presenter> providePresenterProvider;


            private BootloaderExitDialog injectBootloaderExitDialog(
                    BootloaderExitDialog instance) {
                BootloaderExitDialog_MembersInjector.injectPresenter(
                        instance, providePresenterProvider.get());
                return instance;
            }

            @Override
            public void inject(BootloaderExitDialog bootloaderExitDialog) {
                injectBootloaderExitDialog(bootloaderExitDialog);
            }

            /**
             * The module assignment inside the first statement must stay ahead of the presenter
             * provider that reads it.
             */
            private void initialize(final BootloaderExitModule bootloaderExitModuleParam) {
                this.provideViewProvider =
                        DoubleCheck.provider(
                                        BootloaderExitModule_ProvideViewFactory.create(
                                                this.bootloaderExitModule =
                                                        Preconditions.checkNotNull(bootloaderExitModuleParam)));
                this.exitBootloaderUseCaseProvider =
                        ExitBootloaderUseCase_Factory.create(
                                DaggerApplicationComponent.this.provideDataServiceProvider);
                // Unscoped; each get() would build a new presenter, which is why it is only
                // reached through the memoized provider below.
                this.bootloaderExitPresenterProvider =
                        BootloaderExitPresenter_Factory.create(
                                provideViewProvider, exitBootloaderUseCaseProvider);
                // Wrapped so repeated inject() calls on this component share one presenter and its
                // one use case.
                this.providePresenterProvider =
                        DoubleCheck.provider(
                                BootloaderExitModule_ProvidePresenterFactory.create(
                                        bootloaderExitModule, bootloaderExitPresenterProvider));
            }

            private BootloaderExitComponentImpl(BootloaderExitModule module) {
                initialize(module);
            }
        }

        private final class DocumentScreenComponentImpl implements DocumentScreenComponent {
            private Provider<DocumentKey> provideKeyProvider;

            private DocumentScreenModule documentScreenModule;

        }
    }
}
