/*
 * Presenter for the NB-IoT server configuration dialog that reads and writes a sensor's server
 * configuration, token and token mode, and its stored password. Each remote method packs the
 * serial, encryption key and numeric password into the matching use case's Params and passes a
 * success callback that forwards the result to the view. It also passes an error callback that
 * logs, lets the global exception handler try first and otherwise picks an invalid-password or
 * operation-specific error. The presenter keeps no state of its own beyond its injected
 * collaborators. onCancel disposes the six remote use cases.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.server

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.ServerConfiguration
import pl.miberen.logger.domain.model.TokenMode
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetServerConfigurationUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTokenModeUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTokenUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetServerConfigurationUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTokenModeUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTokenUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

/**
 * The view comes through the constructor, but every use case and the exception handler are
 * field-injected, so injection must finish before any method here is called.
 */
class ServerConfigurationPresenter @Inject constructor(
    private val view: ServerConfigurationContract.View,
) : ServerConfigurationContract.Presenter {

    /**
     * Accessing any of these lateinit fields before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var getServerConfigurationUseCase: GetServerConfigurationUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var setServerConfigurationUseCase: SetServerConfigurationUseCase

    @Inject
    lateinit var setTokenUseCase: SetTokenUseCase

    @Inject
    lateinit var getTokenUseCase: GetTokenUseCase

    @Inject
    lateinit var setTokenModeUseCase: SetTokenModeUseCase

    @Inject
    lateinit var getTokenModeUseCase: GetTokenModeUseCase

    override fun fetchPassword(serial: String) {
        // On failure the error is logged and the view still gets onPasswordFetched, with null, so
        // it receives one callback whether or not the lookup succeeds.
        getSensorPasswordUseCase(serial, view::onPasswordFetched) { Timber.e(it); view.onPasswordFetched(null) }
    }

    override fun fetchServerConfiguration(serial: String, encryptionKey: String, password: Int) {
        // The !! asserts the success value is non-null before it reaches the view.
        getServerConfigurationUseCase(GetServerConfigurationUseCase.Params(serial, encryptionKey, password), { serverConfiguration ->
            view.onServerConfigurationFetched(serverConfiguration!!)
        }, { throwable ->
            Timber.w(throwable, "Exception during getting actual server configuration")
            // The global handler runs first; when it returns true the dialog is dismissed and the
            // specific handling below is skipped, so an InvalidPinException it claims never
            // reaches onInvalidPassword.
            if (globalExceptionHandler.handle(throwable)) {
                view.dismiss()
                // The labelled return leaves only this error lambda, not fetchServerConfiguration.
                return@getServerConfigurationUseCase
            }
            // An InvalidPinException gets the same onInvalidPassword callback in every remote
            // operation; any other throwable gets that operation's own error callback.
            when (throwable) {
                is InvalidPinException -> view.onInvalidPassword()
                else -> view.onGetServerConfigurationError()
            }
        })
    }

    override fun fetchToken(serial: String, encryptionKey: String, password: Int) {
        getTokenUseCase(GetTokenUseCase.Params(serial, encryptionKey, password), { token ->
            view.onTokenFetched(token)
        }, { throwable ->
            Timber.w(throwable, "Exception during getting actual token")
            if (globalExceptionHandler.handle(throwable)) {
                view.dismiss()
                return@getTokenUseCase
            }
            when (throwable) {
                is InvalidPinException -> view.onInvalidPassword()
                else -> view.onGetTokenError()
            }
        })
    }

    override fun fetchTokenConfiguration(serial: String, encryptionKey: String, password: Int) {
        // Despite its name, this reads the token mode and reports it through onTokenModeFetched.
        getTokenModeUseCase(GetTokenModeUseCase.Params(serial, encryptionKey, password), { tokenMode ->
            view.onTokenModeFetched(tokenMode)
        }, { throwable ->
            Timber.w(throwable, "Exception during getting actual token mode")
            if (globalExceptionHandler.handle(throwable)) {
                view.dismiss()
                return@getTokenModeUseCase
            }
            when (throwable) {
                is InvalidPinException -> view.onInvalidPassword()
                else -> view.onGetTokenModeError()
            }
        })
    }

    /**
     * Here the password is a String, while the remote calls take an Int. Success is ignored
     * through doNothing and failures are only logged, so the view gets no feedback from a save.
     */
    override fun saveSensorPassword(serial: String, password: String) {
        saveSensorPasswordUseCase(
            SaveSensorPasswordUseCase.Params(serial, password),
            ::doNothing,
            Timber::e
        )
    }

    override fun doChangeServerConfiguration(
        serial: String,
        encryptionKey: String,
        password: Int,
        serverConfiguration: ServerConfiguration
    ) {
        // Params order here is serial, encryption key, password, then the new configuration.
        setServerConfigurationUseCase(SetServerConfigurationUseCase.Params(
            serial,
            encryptionKey,
            password,
            serverConfiguration,
        ), {
            // The success callback carries no value; the view is only told that the write
            // succeeded.
            view.onSetServerConfigurationSuccess()
        }, { throwable ->
            Timber.w(throwable, "Exception during server configuration change")
            if (globalExceptionHandler.handle(throwable)) {
                view.dismiss()
                return@setServerConfigurationUseCase
            }
            when (throwable) {
                is InvalidPinException -> view.onInvalidPassword()
                else -> view.onSetServerConfigurationError()
            }
        })
    }

    override fun doChangeToken(serial: String, encryptionKey: String, password: Int, token: String) {
        // Unlike the other Params, SetTokenUseCase.Params takes the token before the password.
        setTokenUseCase(SetTokenUseCase.Params(
            serial,
            encryptionKey,
            token,
            password,
        ), {
            view.onSetTokenSuccess()
        }, { throwable ->
            Timber.w(throwable, "Exception during token change")
            if (globalExceptionHandler.handle(throwable)) {
                view.dismiss()
                return@setTokenUseCase
            }
            when (throwable) {
                is InvalidPinException -> view.onInvalidPassword()
                else -> view.onSetTokenError()
            }
        })
    }

    override fun doChangeTokenMode(serial: String, encryptionKey: String, password: Int, tokenMode: TokenMode) {
        // Same pattern as the other writes: on success onSetTokenModeSuccess, on an invalid PIN
        // onInvalidPassword, otherwise onSetTokenModeError.
        setTokenModeUseCase(SetTokenModeUseCase.Params(
            serial,
            encryptionKey,
            password,
            tokenMode
        ), {
            view.onSetTokenModeSuccess()
        }, { throwable ->
            Timber.w(throwable, "Exception during token mode change")
            if (globalExceptionHandler.handle(throwable)) {
                view.dismiss()
                return@setTokenModeUseCase
            }
            when (throwable) {
                is InvalidPinException -> view.onInvalidPassword()
                else -> view.onSetTokenModeError()
            }
        })
    }

    override fun onCancel() {
        // Only the six sensor-facing use cases are disposed here; the password get and save use
        // cases are not, so those calls are left running after cancel.
        setServerConfigurationUseCase.dispose()
        setTokenUseCase.dispose()
        getTokenModeUseCase.dispose()
        getTokenUseCase.dispose()
        getServerConfigurationUseCase.dispose()
        setTokenModeUseCase.dispose()
    }
}
