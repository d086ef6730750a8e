/*
 * Reads and writes a sensor's pulse-count conversion ratio for a dialog, and loads or stores the
 * sensor's password. Each public method passes its arguments to an injected use case and sends the
 * success or error callback to the view. Ratio errors follow one policy. If the global handler
 * consumes the error, the dialog is dismissed. An InvalidPinException reports an invalid password,
 * and any other error shows an error message. onCancel disposes only the two ratio use cases.
 */
package pl.miberen.logger.ui.details.dialogs.convertion

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPinException
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.usecase.persistence.GetSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.persistence.SaveSensorPasswordUseCase
import pl.miberen.logger.domain.usecase.sensor.GetPulseCountConversionRatioUseCase
import pl.miberen.logger.domain.usecase.sensor.SetPulseCountConversionRatioUseCase
import pl.miberen.logger.ui.GlobalExceptionHandler

import timber.log.Timber

class ConversionRatioPresenter @Inject constructor(private val view: ConversionRatioContract.View) : ConversionRatioContract.Presenter {

    /**
     * These lateinit fields are filled by field injection and must be set before any presenter
     * method runs; otherwise reading one throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getPulseCountConversionRatioUseCase: GetPulseCountConversionRatioUseCase

    @Inject
    lateinit var getSensorPasswordUseCase: GetSensorPasswordUseCase

    @Inject
    lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject
    lateinit var saveSensorPasswordUseCase: SaveSensorPasswordUseCase

    @Inject
    lateinit var setPulseCountConversionRatioUseCase: SetPulseCountConversionRatioUseCase

    override fun fetchConversionRatio(serial: String, encryptionKey: String, password: Int) {
        getPulseCountConversionRatioUseCase.invoke(
            GetPulseCountConversionRatioUseCase.Params(serial, encryptionKey, password),
            {
                view.onConversionRatioFetched(it)
            },
            {
                Timber.w(it, "Exception during getting conversion ratio")
                // A true result means the global handler has already dealt with the error, so the
                // dialog closes instead of showing its own message.
                if (globalExceptionHandler.handle(it)) {
                    view.dismiss()
                } else {
                    when (it) {
                        is InvalidPinException -> view.onInvalidPassword()
                        else -> view.onConversionRatioFetchError()
                    }
                }
            })
    }

    override fun fetchPassword(serial: String) {
        getSensorPasswordUseCase.invoke(
            serial,
            {
                view.onPasswordFetched(it)
            },
            {
                // A failed password lookup is logged and treated as no stored password.
                Timber.e(it)
                view.onPasswordFetched(null)
            })
    }

    override fun onCancel() {
        getPulseCountConversionRatioUseCase.dispose()
        setPulseCountConversionRatioUseCase.dispose()
    }

    override fun saveSensorPassword(serial: String, password: String) {
        // A successful save needs no view update, and a failure is only logged, so the view is
        // never told whether the save worked.
        saveSensorPasswordUseCase.invoke(
            SaveSensorPasswordUseCase.Params(serial, password),
            { doNothing() },
            {
                Timber.e(it)
            }
        )
    }

    override fun updateConversionRatio(
        serial: String,
        encryptionKey: String,
        password: Int,
        conversionRatio: Int
    ) {
        setPulseCountConversionRatioUseCase.invoke(
            SetPulseCountConversionRatioUseCase.Params(serial, encryptionKey, password, conversionRatio),
            {
                view.onChangeConversionRatioSuccess()
            },
            ::handleError
        )
    }

    /**
     * Applies the same policy as the fetch error path, except that other errors go to onError
     * instead of onConversionRatioFetchError.
     */
    private fun handleError(throwable: Throwable) {
        Timber.w(throwable, "Exception during changing conversion ratio")
        if (globalExceptionHandler.handle(throwable)) {
            view.dismiss()
        } else {
            when (throwable) {
                is InvalidPinException -> view.onInvalidPassword()
                else -> view.onError()
            }
        }
    }
}
