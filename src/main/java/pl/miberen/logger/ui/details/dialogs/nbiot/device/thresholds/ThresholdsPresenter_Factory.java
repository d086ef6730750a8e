/*
 * Builds a ThresholdsPresenter in two steps: the view goes through the constructor, then five
 * fields are filled by the static setters of ThresholdsPresenter_MembersInjector. Those fields are
 * two threshold use cases, two sensor-password use cases and the exception handler. The factory
 * holds one provider per dependency and asks each for a value on every get call. Whether two
 * presenters share a use case object therefore depends on how those providers are scoped. create
 * and the public constructor build the same factory, while provideInstance holds the actual
 * assembly and can be called directly with any set of providers.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.ChangeThresholdsUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetThresholdsUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class ThresholdsPresenter_Factory implements Factory<ThresholdsPresenter> {
    /**
     * The view comes first because it is the only constructor argument; the other five providers
     * feed field injection after construction.
     */
    private final Provider<ThresholdsContract.View> viewProvider;

    private final Provider<ChangeThresholdsUseCase> changeThresholdsUseCaseProvider;

    private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

    private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

    private final Provider<GetThresholdsUseCase> getThresholdsUseCaseProvider;

    private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

    public ThresholdsPresenter_Factory(Provider<ThresholdsContract.View> viewProvider,
            Provider<ChangeThresholdsUseCase> changeThresholdsUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
            Provider<GetThresholdsUseCase> getThresholdsUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        this.viewProvider = viewProvider;
        this.changeThresholdsUseCaseProvider = changeThresholdsUseCaseProvider;
        this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
        this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
        this.getThresholdsUseCaseProvider = getThresholdsUseCaseProvider;
        this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
    }

    @Override
    public ThresholdsPresenter get() {
        // Delegates to provideInstance with the stored providers, so a fresh presenter is built on
        // each call rather than cached here.
        return provideInstance(viewProvider, changeThresholdsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getThresholdsUseCaseProvider, globalExceptionHandlerProvider);
    }

    public static ThresholdsPresenter_Factory create(
            Provider<ThresholdsContract.View> viewProvider,
            Provider<ChangeThresholdsUseCase> changeThresholdsUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
            Provider<GetThresholdsUseCase> getThresholdsUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        return new ThresholdsPresenter_Factory(viewProvider, changeThresholdsUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, getThresholdsUseCaseProvider, globalExceptionHandlerProvider);
    }

    /**
     * Builds a presenter with only its view; the five injected fields stay at their defaults until
     * something injects them, so the caller must do that before relying on them.
     */
    public static ThresholdsPresenter newThresholdsPresenter(ThresholdsContract.View view) {
        return new ThresholdsPresenter(view);
    }

    public static ThresholdsPresenter provideInstance(
            Provider<ThresholdsContract.View> viewProvider,
            Provider<ChangeThresholdsUseCase> changeThresholdsUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
            Provider<GetThresholdsUseCase> getThresholdsUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        // Construction must come before injection, since the setters write into an existing
        // instance; each provider's get is called exactly once per presenter.
        ThresholdsPresenter instance = new ThresholdsPresenter(viewProvider.get());
        ThresholdsPresenter_MembersInjector.injectChangeThresholdsUseCase(instance, changeThresholdsUseCaseProvider.get());
        ThresholdsPresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
        ThresholdsPresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
        ThresholdsPresenter_MembersInjector.injectGetThresholdsUseCase(instance, getThresholdsUseCaseProvider.get());
        // Injection order matches the members injector: change thresholds, save password, get
        // password, get thresholds, then the exception handler; each step is a plain assignment
        // that reads no other field, so the order carries no dependency.
        ThresholdsPresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
        return instance;
    }
}
