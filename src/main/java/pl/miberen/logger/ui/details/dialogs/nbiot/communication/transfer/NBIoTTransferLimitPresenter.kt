/*
 * Connects a transfer-limit dialog view to sensor use cases that read and change an NB-IoT
 * transfer limit and that load or store a sensor password. Each method passes its parameters to
 * one use case along with success and error callbacks. Transfer-limit reads and writes route
 * errors to the global exception handler first. If the handler claims the error, the dialog is
 * dismissed; otherwise a wrong PIN and other failures get separate view callbacks. onCancel
 * disposes all four use cases.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.TransferLimitConfiguration
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.GetTransferLimitUseCase
import pl.miberen.logger.domain.usecase.sensor.nbiot.SetTransferLimitUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class NBIoTTransferLimitPresenter @Inject constructor(
    private val view: NBIoTTransferLimitContract.View,
) : NBIoTTransferLimitContract.Presenter {
    /**
     * These dependencies are injected into fields after construction, so calling any method before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var getTransferLimitUseCase: GetTransferLimitUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var setTransferLimitUseCase: SetTransferLimitUseCase

    override fun changeTransferLimit(
        serial: String,
        encryptionKey: String,
        password: Int,
        transferLimitConfiguration: TransferLimitConfiguration,
    ) {
        setTransferLimitUseCase.invoke(
            params = SetTransferLimitUseCase.Params(
                address = serial,
                encryptionKey = encryptionKey,
                password = password,
                limitConfiguration = transferLimitConfiguration,
            ),
            onSuccess = { view.onSuccess() },
            onError = {
                Timber.w(it, "Exception during transfer limit change")
                when {
                    // Order matters here: the global handler is asked first. If it claims an
                    // InvalidPinException, the dialog is dismissed and onInvalidPassword is never
                    // called.
                    globalExceptionHandler.handle(it) -> view.dismiss()
                    it is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onSetTransferLimitError()
                }
            }
        )
    }

    /**
     * A failed lookup is logged and still reports to the view with null, so the view gets
     * onPasswordFetched on both the success and error paths.
     */
    override fun fetchPassword(serial: String) =
        getSensorPasswordUseCase.invoke(serial, { view.onPasswordFetched(it) }, { Timber.e(it); view.onPasswordFetched(null) })

    override fun fetchTransferLimit(serial: String, encryptionKey: String, password: Int) {
        getTransferLimitUseCase.invoke(
            params = GetTransferLimitUseCase.Params(
                address = serial,
                encryptionKey = encryptionKey,
                password = password,
            ),
            onSuccess = { view.onTransferLimitFetched(it) },
            onError = {
                Timber.w(it, "Exception during getting transfer limit")
                when {
                    // This uses the same precedence as changeTransferLimit: the handler first,
                    // then the wrong-PIN case, then the read-specific error.
                    globalExceptionHandler.handle(it) -> view.dismiss()
                    it is InvalidPinException -> view.onInvalidPassword()
                    else -> view.onGetTransferLimitError()
                }
            }
        )
    }


    /**
     * All four use cases are disposed here, including the password save and lookup, not just the
     * transfer-limit calls.
     */
    override fun onCancel() {
        saveSensorPasswordUseCase.dispose()
        getSensorPasswordUseCase.dispose()
        getTransferLimitUseCase.dispose()
        setTransferLimitUseCase.dispose()
    }

    /**
     * A successful save is ignored and errors are only logged, so the view gets no callback from
     * this method.
     */
    override fun saveSensorPassword(serial: String, password: String) =
        saveSensorPasswordUseCase.invoke(
            SaveSensorPasswordUseCase.Params(
                serial = serial,
                password = password,
            ),
            ::doNothing,
            Timber::e
        )
}
