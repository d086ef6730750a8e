/*
 * Presenter for a dialog that reads and writes a sensor's PLMN code through injected use cases and
 * reports each outcome back to the view. Get and set calls share one error rule: the global
 * handler goes first, then invalid-PIN handling, then an operation-specific error. The sensor
 * password for a serial is also loaded and saved here. onCancel disposes only the PLMN use cases.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn

import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetPlmnCodeUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetPlmnCodeUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler
import timber.log.Timber

/**
 * Use cases are field-injected after construction, so calling any method before injection throws
 * UninitializedPropertyAccessException.
 */
class PlmnPresenter @Inject constructor(private val view: PlmnContract.View) : PlmnContract.Presenter {
    @Inject
    lateinit var getPlmnCodeUseCase: GetPlmnCodeUseCase

    @Inject
    lateinit var setPlmnCodeUseCase: SetPlmnCodeUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler
    override fun doChangePlmnCode(serial: String, encryptionKey: String, sensorPassword: Int, code: Int) {
        setPlmnCodeUseCase.invoke(SetPlmnCodeUseCase.Params(serial, encryptionKey, sensorPassword, code), onSuccess = {
            view.onPlmnCodeChangeSuccess()
        }, onError = {
            Timber.w(it, "Exception during setting plmn code")
            if (globalExceptionHandler.handle(it)) {
                // Because the global handler is checked first, an InvalidPinException it claims
                // dismisses the dialog instead of reporting a wrong password.
                view.dismiss()
            } else if (it is InvalidPinException) {
                view.onInvalidPassword()
            } else {
                view.onSetPlmnError()
            }
        })
    }

    override fun fetchPlmnCode(serial: String, encryptionKey: String, sensorPassword: Int) {
        // Success passes the code through !!, so a null result throws inside the callback.
        getPlmnCodeUseCase.invoke(
            GetPlmnCodeUseCase.Params(serial, encryptionKey, sensorPassword),
            onError = {
                Timber.w(it, "Exception during getting plmn code")
                if (globalExceptionHandler.handle(it)) {
                    view.dismiss()
                } else if (it is InvalidPinException) {
                    view.onInvalidPassword()
                } else {
                    view.onGetPlmnError()
                }
            },
            onSuccess = { plmnCode ->
                view.onPlmnFetched(plmnCode!!)
            })
    }

    override fun fetchPassword(serial: String) {
        // On failure the view still gets a call, with null, so it always receives some password
        // result.
        getSensorPasswordUseCase.invoke(
            serial,
            onSuccess = view::onPasswordFetched,
            onError = { Timber.e(it); view.onPasswordFetched(null) }
        )
    }

    override fun saveSensorPassword(serial: String, sensorPassword: String) {
        // Success is ignored and failure is only logged, so the view never learns the outcome of a
        // save.
        saveSensorPasswordUseCase.invoke(
            SaveSensorPasswordUseCase.Params(serial, sensorPassword),
            onSuccess = ::doNothing,
            onError = Timber::e
        )
    }

    override fun onCancel() {
        // The password use cases are left running on cancel.
        getPlmnCodeUseCase.dispose()
        setPlmnCodeUseCase.dispose()
    }

}
