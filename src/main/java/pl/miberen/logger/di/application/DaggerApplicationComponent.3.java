package pl.miberen.logger.di.application;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.miberen.logger.di.application.activity.ActivityComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.reset.ResetBatteryStatisticsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsModule;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.battery.statistics.BatteryStatisticsModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterModule;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.parameter.CalibrationParameterModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationModule;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.calibration.trigger.TriggerCalibrationModule_ProvideViewFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodComponent;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodModule;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodModule_ProvidePresenterFactory;
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodModule_ProvideViewFactory;
import pl.miberen.logger.domain.app.PersistenceManager;
import pl.miberen.logger.domain.device.DataService;
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.GetBatteryStatisticsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.GetCalibrationDataUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.ResetBatteryStatisticsUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.SetCalibrationDataUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.TriggerCalibrationUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetWatchdogSupervisionPeriodUseCase_Factory;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetWatchdogSupervisionPeriodUseCase_Factory;
import pl.miberen.logger.ui.GlobalExceptionHandler_Factory;
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsDialog;
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.battery.reset.ResetBatteryStatisticsPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsContract;
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsDialog;
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.battery.statistics.BatteryStatisticsPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterContract;
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialog;
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.calibration.parameter.CalibrationParameterPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationContract;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationDialog;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.calibration.trigger.TriggerCalibrationPresenter_Factory;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodContract;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodDialog;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodDialog_MembersInjector;
import pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog.WatchdogSupervisionPeriodPresenter_Factory;

/**
 * Application-wide graph. The three providers below are shared by every nested component, so each
 * dialog component reads the same DataService, PersistenceManager and Context providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The nested components pass these references into their factories when they are constructed.
   * All three must therefore be assigned before any nested component is built, or a factory would
   * hold null.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<DataService> provideDataServiceProvider;

  private Provider<PersistenceManager> providePersistenceManagerProvider;

  /**
   * Inner, not static, so its nested components can reach the outer providers directly.
   */
  private final class ActivityComponentImpl implements ActivityComponent {

    /**
     * One instance serves one CalibrationParameterModule. The view and presenter are cached per
     * instance, not per application.
     */
    private final class CalibrationParameterComponentImpl implements CalibrationParameterComponent {
      private CalibrationParameterModule calibrationParameterModule;

      private Provider<CalibrationParameterContract.View> provideViewProvider;

      private GetCalibrationDataUseCase_Factory getCalibrationDataUseCaseProvider;

      private SetCalibrationDataUseCase_Factory setCalibrationDataUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private CalibrationParameterPresenter_Factory calibrationParameterPresenterProvider;

      private Provider<CalibrationParameterContract.Presenter> providePresenterProvider;

      /**
       * All wiring happens here. A null module fails at once in initialize rather than at first
       * injection.
       */
      private CalibrationParameterComponentImpl(CalibrationParameterModule calibrationParameterModule) {
        initialize(calibrationParameterModule);
      }

      /**
       * The order matters. Each create call keeps the provider reference it is given, so a
       * provider must be assigned before any factory that takes it. The module comes first, then
       * the view, then the use cases and the handler, then the presenter factory, then the
       * presenter.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final CalibrationParameterModule calibrationParameterModule) {
        // Must precede the two module factories below, which read this field, not the parameter.
        this.calibrationParameterModule = Preconditions.checkNotNull(calibrationParameterModule);
        // DoubleCheck caches the first value from get(), so every later get() on this component
        // returns the same view.
        this.provideViewProvider = DoubleCheck.provider(CalibrationParameterModule_ProvideViewFactory.create(this.calibrationParameterModule));
        // Use case and handler factories are not wrapped in DoubleCheck, so nothing here caches
        // their results.
        this.getCalibrationDataUseCaseProvider = GetCalibrationDataUseCase_Factory.create(provideDataServiceProvider);
        this.setCalibrationDataUseCaseProvider = SetCalibrationDataUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Argument order must match the presenter factory's parameter order, which follows the
        // presenter's constructor. This presenter takes six dependencies.
        this.calibrationParameterPresenterProvider = CalibrationParameterPresenter_Factory.create(provideViewProvider, getCalibrationDataUseCaseProvider, setCalibrationDataUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
        // Caches the module-provided presenter. The first get() builds it through the factory
        // above, and later gets reuse it.
        this.providePresenterProvider = DoubleCheck.provider(CalibrationParameterModule_ProvidePresenterFactory.create(this.calibrationParameterModule, calibrationParameterPresenterProvider));
      }

      /**
       * Sets the dialog's presenter field. A dialog injected twice through the same component
       * receives the same presenter both times.
       */
      @Override
      public void inject(CalibrationParameterDialog dialog) {
        injectCalibrationParameterDialog(dialog);
      }

      /**
       * Returns the instance it was given, so a caller can chain the call.
       */
      private CalibrationParameterDialog injectCalibrationParameterDialog(
          CalibrationParameterDialog instance) {
        // The first call here builds the presenter, and through it the cached view.
        CalibrationParameterDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Same layout as the calibration parameter component. Here the get/set pair reads and writes
     * the watchdog supervision period through DataService.
     */
    private final class WatchdogSupervisionPeriodComponentImpl implements WatchdogSupervisionPeriodComponent {
      private WatchdogSupervisionPeriodModule watchdogSupervisionPeriodModule;

      private Provider<WatchdogSupervisionPeriodContract.View> provideViewProvider;

      private GetWatchdogSupervisionPeriodUseCase_Factory getWatchdogSupervisionPeriodUseCaseProvider;

      private SetWatchdogSupervisionPeriodUseCase_Factory setWatchdogSupervisionPeriodUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private WatchdogSupervisionPeriodPresenter_Factory watchdogSupervisionPeriodPresenterProvider;

      private Provider<WatchdogSupervisionPeriodContract.Presenter> providePresenterProvider;

      private WatchdogSupervisionPeriodComponentImpl(WatchdogSupervisionPeriodModule watchdogSupervisionPeriodModule) {
        initialize(watchdogSupervisionPeriodModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final WatchdogSupervisionPeriodModule watchdogSupervisionPeriodModule) {
        // Must run before the module factories below, which read the field.
        this.watchdogSupervisionPeriodModule = Preconditions.checkNotNull(watchdogSupervisionPeriodModule);
        // Cached per component, so every presenter built here sees the same view.
        this.provideViewProvider = DoubleCheck.provider(WatchdogSupervisionPeriodModule_ProvideViewFactory.create(this.watchdogSupervisionPeriodModule));
        this.getWatchdogSupervisionPeriodUseCaseProvider = GetWatchdogSupervisionPeriodUseCase_Factory.create(provideDataServiceProvider);
        this.setWatchdogSupervisionPeriodUseCaseProvider = SetWatchdogSupervisionPeriodUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Six dependencies. The view comes first, then the get/set use cases, the two password use
        // cases, and the exception handler.
        this.watchdogSupervisionPeriodPresenterProvider = WatchdogSupervisionPeriodPresenter_Factory.create(provideViewProvider, getWatchdogSupervisionPeriodUseCaseProvider, setWatchdogSupervisionPeriodUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
        // Caches the presenter, so repeated injections through this component share one instance.
        this.providePresenterProvider = DoubleCheck.provider(WatchdogSupervisionPeriodModule_ProvidePresenterFactory.create(this.watchdogSupervisionPeriodModule, watchdogSupervisionPeriodPresenterProvider));
      }

      @Override
      public void inject(WatchdogSupervisionPeriodDialog dialog) {
        injectWatchdogSupervisionPeriodDialog(dialog);
      }

      private WatchdogSupervisionPeriodDialog injectWatchdogSupervisionPeriodDialog(
          WatchdogSupervisionPeriodDialog instance) {
        // The first get() builds the presenter; later calls reuse it.
        WatchdogSupervisionPeriodDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Same layout as the other dialog components, with a single data use case, so the presenter
     * factory takes five dependencies instead of six.
     */
    private final class BatteryStatisticsComponentImpl implements BatteryStatisticsComponent {
      private BatteryStatisticsModule batteryStatisticsModule;

      private Provider<BatteryStatisticsContract.View> provideViewProvider;

      private GetBatteryStatisticsUseCase_Factory getBatteryStatisticsUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private BatteryStatisticsPresenter_Factory batteryStatisticsPresenterProvider;

      private Provider<BatteryStatisticsContract.Presenter> providePresenterProvider;

      /**
       * As elsewhere, the module is stored first because the view and presenter factories read the
       * field. Each provider is assigned before the factory that consumes it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final BatteryStatisticsModule batteryStatisticsModule) {
        this.batteryStatisticsModule = Preconditions.checkNotNull(batteryStatisticsModule);
        this.provideViewProvider = DoubleCheck.provider(BatteryStatisticsModule_ProvideViewFactory.create(this.batteryStatisticsModule));
        this.getBatteryStatisticsUseCaseProvider = GetBatteryStatisticsUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Five arguments in the presenter factory's parameter order: the view, the statistics use
        // case, the two password use cases and the handler.
        this.batteryStatisticsPresenterProvider = BatteryStatisticsPresenter_Factory.create(provideViewProvider, getBatteryStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
        this.providePresenterProvider = DoubleCheck.provider(BatteryStatisticsModule_ProvidePresenterFactory.create(this.batteryStatisticsModule, batteryStatisticsPresenterProvider));
      }

      /**
       * Uses the cached presenter, so all dialogs injected through one instance share it.
       */
      private BatteryStatisticsDialog injectBatteryStatisticsDialog(BatteryStatisticsDialog instance) {
        BatteryStatisticsDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Same layout as the battery statistics component. The single data use case here resets the
     * statistics through DataService.
     */
    private final class ResetBatteryStatisticsComponentImpl implements ResetBatteryStatisticsComponent {
      private ResetBatteryStatisticsModule resetBatteryStatisticsModule;

      private Provider<ResetBatteryStatisticsContract.View> provideViewProvider;

      private ResetBatteryStatisticsUseCase_Factory resetBatteryStatisticsUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private ResetBatteryStatisticsPresenter_Factory resetBatteryStatisticsPresenterProvider;

      private Provider<ResetBatteryStatisticsContract.Presenter> providePresenterProvider;

      private ResetBatteryStatisticsComponentImpl(ResetBatteryStatisticsModule resetBatteryStatisticsModule) {
        initialize(resetBatteryStatisticsModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ResetBatteryStatisticsModule resetBatteryStatisticsModule) {
        // Stored before use because both module factories below read the field.
        this.resetBatteryStatisticsModule = Preconditions.checkNotNull(resetBatteryStatisticsModule);
        this.provideViewProvider = DoubleCheck.provider(ResetBatteryStatisticsModule_ProvideViewFactory.create(this.resetBatteryStatisticsModule));
        this.resetBatteryStatisticsUseCaseProvider = ResetBatteryStatisticsUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Five dependencies, in the presenter factory's parameter order.
        this.resetBatteryStatisticsPresenterProvider = ResetBatteryStatisticsPresenter_Factory.create(provideViewProvider, resetBatteryStatisticsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
        // Cached, so this component always hands out the same presenter.
        this.providePresenterProvider = DoubleCheck.provider(ResetBatteryStatisticsModule_ProvidePresenterFactory.create(this.resetBatteryStatisticsModule, resetBatteryStatisticsPresenterProvider));
      }

      @Override
      public void inject(ResetBatteryStatisticsDialog dialog) {
        injectResetBatteryStatisticsDialog(dialog);
      }

      private ResetBatteryStatisticsDialog injectResetBatteryStatisticsDialog(
          ResetBatteryStatisticsDialog instance) {
        // The first get() builds the presenter and the cached view; later calls reuse both.
        ResetBatteryStatisticsDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Uses two DataService use cases, one reading calibration data and one triggering calibration,
     * plus the shared password and handler dependencies.
     */
    private final class TriggerCalibrationComponentImpl implements TriggerCalibrationComponent {
      private TriggerCalibrationModule triggerCalibrationModule;

      private Provider<TriggerCalibrationContract.View> provideViewProvider;

      private GetCalibrationDataUseCase_Factory getCalibrationDataUseCaseProvider;

      private TriggerCalibrationUseCase_Factory triggerCalibrationUseCaseProvider;

      private SaveSensorPasswordUseCase_Factory saveSensorPasswordUseCaseProvider;

      private GetSensorPasswordUseCase_Factory getSensorPasswordUseCaseProvider;

      private GlobalExceptionHandler_Factory globalExceptionHandlerProvider;

      private TriggerCalibrationPresenter_Factory triggerCalibrationPresenterProvider;

      private Provider<TriggerCalibrationContract.Presenter> providePresenterProvider;

      private TriggerCalibrationComponentImpl(TriggerCalibrationModule triggerCalibrationModule) {
        initialize(triggerCalibrationModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TriggerCalibrationModule triggerCalibrationModule) {
        // Stored first, since the view and presenter factories read the field.
        this.triggerCalibrationModule = Preconditions.checkNotNull(triggerCalibrationModule);
        this.provideViewProvider = DoubleCheck.provider(TriggerCalibrationModule_ProvideViewFactory.create(this.triggerCalibrationModule));
        // The same factory type serves the calibration parameter component, but each component
        // builds its own factory.
        this.getCalibrationDataUseCaseProvider = GetCalibrationDataUseCase_Factory.create(provideDataServiceProvider);
        this.triggerCalibrationUseCaseProvider = TriggerCalibrationUseCase_Factory.create(provideDataServiceProvider);
        this.saveSensorPasswordUseCaseProvider = SaveSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.getSensorPasswordUseCaseProvider = GetSensorPasswordUseCase_Factory.create(providePersistenceManagerProvider);
        this.globalExceptionHandlerProvider = GlobalExceptionHandler_Factory.create(provideApplicationContextProvider);
        // Six dependencies: the view, get-calibration, trigger, save-password, get-password and
        // the handler, in the factory's parameter order.
        this.triggerCalibrationPresenterProvider = TriggerCalibrationPresenter_Factory.create(provideViewProvider, getCalibrationDataUseCaseProvider, triggerCalibrationUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
        // Caches the presenter for the life of this component.
        this.providePresenterProvider = DoubleCheck.provider(TriggerCalibrationModule_ProvidePresenterFactory.create(this.triggerCalibrationModule, triggerCalibrationPresenterProvider));
      }

      @Override
      public void inject(TriggerCalibrationDialog dialog) {
        injectTriggerCalibrationDialog(dialog);
      }

      private TriggerCalibrationDialog injectTriggerCalibrationDialog(
          TriggerCalibrationDialog instance) {
        // The first get() builds the presenter; repeated injections share it.
        TriggerCalibrationDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }
  }
}
