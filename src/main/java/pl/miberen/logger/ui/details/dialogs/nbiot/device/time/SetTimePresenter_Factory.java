/*
 * Builds a SetTimePresenter by passing its view to the constructor, then setting four fields
 * through SetTimePresenter_MembersInjector's static setters. Those fields are the set-time use
 * case, the two sensor-password use cases and the exception handler. Each get call runs
 * provideInstance, which queries every provider once and produces a new presenter. Whether
 * presenters share a use case depends on how the providers are scoped.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.time;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase;
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTimeUseCase;
import pl.miberen.logger.ui.GlobalExceptionHandler;

public final class SetTimePresenter_Factory implements Factory<SetTimePresenter> {
    /**
     * Only the view reaches the presenter through its constructor; the remaining four providers
     * serve field injection.
     */
    private final Provider<SetTimeContract.View> viewProvider;

    private final Provider<SetTimeUseCase> setTimeUseCaseProvider;

    private final Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider;

    private final Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider;

    private final Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

    public SetTimePresenter_Factory(Provider<SetTimeContract.View> viewProvider,
            Provider<SetTimeUseCase> setTimeUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        this.viewProvider = viewProvider;
        this.setTimeUseCaseProvider = setTimeUseCaseProvider;
        this.saveSensorPasswordUseCaseProvider = saveSensorPasswordUseCaseProvider;
        this.getSensorPasswordUseCaseProvider = getSensorPasswordUseCaseProvider;
        this.globalExceptionHandlerProvider = globalExceptionHandlerProvider;
    }

    @Override
    public SetTimePresenter get() {
        // No caching happens in this factory; every call yields a new presenter.
        return provideInstance(viewProvider, setTimeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
    }

    public static SetTimePresenter_Factory create(Provider<SetTimeContract.View> viewProvider,
            Provider<SetTimeUseCase> setTimeUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        return new SetTimePresenter_Factory(viewProvider, setTimeUseCaseProvider, saveSensorPasswordUseCaseProvider, getSensorPasswordUseCaseProvider, globalExceptionHandlerProvider);
    }

    /**
     * Returns a presenter whose four injected fields are still unset; the caller must inject them
     * before relying on them.
     */
    public static SetTimePresenter newSetTimePresenter(SetTimeContract.View view) {
        return new SetTimePresenter(view);
    }

    public static SetTimePresenter provideInstance(Provider<SetTimeContract.View> viewProvider,
            Provider<SetTimeUseCase> setTimeUseCaseProvider,
            Provider<SaveSensorPasswordUseCase> saveSensorPasswordUseCaseProvider,
            Provider<GetSensorPasswordUseCase> getSensorPasswordUseCaseProvider,
            Provider<GlobalExceptionHandler> globalExceptionHandlerProvider) {
        // The instance is created first because the injector setters write into an existing
        // object; whatever viewProvider returns, null included, is passed to the constructor
        // unchanged.
        SetTimePresenter instance = new SetTimePresenter(viewProvider.get());
        SetTimePresenter_MembersInjector.injectSetTimeUseCase(instance, setTimeUseCaseProvider.get());
        SetTimePresenter_MembersInjector.injectSaveSensorPasswordUseCase(instance, saveSensorPasswordUseCaseProvider.get());
        SetTimePresenter_MembersInjector.injectGetSensorPasswordUseCase(instance, getSensorPasswordUseCaseProvider.get());
        // Same field order as SetTimePresenter_MembersInjector.injectMembers, so both routes leave
        // the presenter in the same state.
        SetTimePresenter_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
        return instance;
    }
}
