/*
 * Runs a dialog that reads a sensor's transmission interval and ack setting, lets the user edit
 * them and writes them back. The presenter does the requests and answers through the View
 * callbacks. The view helper holds the screen state and the entered values. Control always goes
 * through progress, then the stored or typed password, reading the interval, reading the ack,
 * editing the interval, editing the ack, writing the interval and writing the ack. Each failure
 * leaves a state, and the positive button in that state repeats only the step that failed.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval

import android.content.DialogInterface
import javax.inject.Inject
import pl.miberen.logger.di.application.activity.view.dialogs.nbiot.communication.interval.TransmissionIntervalModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import timber.log.Timber

class TransmissionIntervalDialog(private val activity: MainActivity,
                                 private val serial: String,
                                 private val encryptionKey: String,
                                 period: Int)
    : MiberenAlertDialog(activity), TransmissionIntervalContract.View {

    @Inject
    lateinit var presenter: TransmissionIntervalContract.Presenter

    /**
     * This has to be declared above the init block, because Kotlin runs initializers in
     * declaration order and the init block already uses the helper.
     */
    private val viewHelper = TransmissionIntervalDialogViewHelper(this)

    /**
     * Takes the serial and encryption key from the details key, and the logging period from the
     * sensor's details.
     */
    constructor(activity: MainActivity, key: DetailsKey, sensorData: SensorData)
            : this(activity, key.serial, key.encryptionKey, sensorData.sensorDetails.period)

    init {
        // This must run before anything touches presenter: it is lateinit and throws if it is read
        // before injection.
        injectFields()
        viewHelper.init(period)
        // No exchange with the sensor starts until the dialog is shown, and progress is displayed
        // while the stored password is looked up.
        setOnShowListener { viewHelper.showProgress(); presenter.fetchPassword(serial) }
        Timber.i("TransmissionIntervalDialog created")
    }

    override fun onPositiveButtonClicked() {
        // The positive button's meaning is chosen by the current screen state, so in each error
        // state it repeats only the request that failed.
        when (viewHelper.state) {
            TransmissionIntervalDialogViewHelper.ViewState.PROGRESS -> doNothing()
            TransmissionIntervalDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            // After a rejected password the user goes back to typing one, and the field is
            // cleared.
            TransmissionIntervalDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            TransmissionIntervalDialogViewHelper.ViewState.ERROR_INTERVAL_GET -> fetchInterval()
            TransmissionIntervalDialogViewHelper.ViewState.ERROR_ACK_GET -> fetchAck()
            TransmissionIntervalDialogViewHelper.ViewState.EDIT_INTERVAL -> verifyInterval()
            TransmissionIntervalDialogViewHelper.ViewState.EDIT_ACK -> verifyAck()
            TransmissionIntervalDialogViewHelper.ViewState.ERROR_INTERVAL_SET -> doChangeInterval()
            TransmissionIntervalDialogViewHelper.ViewState.ERROR_ACK_SET -> doChangeAck()
            TransmissionIntervalDialogViewHelper.ViewState.SUCCESS -> dismiss()
        }
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel(); dismiss()
    }

    override fun onPasswordFetched(sensorPassword: String?) {
        // With no stored password the user has to type one; otherwise the stored one is used
        // straight away for the interval read.
        if (null == sensorPassword) viewHelper.showPassword() else {
            viewHelper.sensorPassword = sensorPassword
            fetchInterval()
        }
    }

    override fun onInvalidPassword() = viewHelper.showInvalidPassword()

    override fun onIntervalFetched(interval: Int) {
        viewHelper.interval = interval
        // The password is stored only after the sensor has accepted it for a read.
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        fetchAck()
    }

    override fun onAckFetched(ack: Int) {
        viewHelper.ackInterval = ack
        viewHelper.showEditInterval()
    }
    override fun onGetIntervalError() = viewHelper.showIntervalGetError()
    override fun onGetAckError() = viewHelper.showAckGetError()
    override fun onAckChangeError() = viewHelper.showAckSetError()
    override fun onIntervalChangeError() = viewHelper.showIntervalSetError()
    override fun onAckChangeSuccess() = viewHelper.showSuccess()
    /**
     * The interval is written before the ack, so after an ack write error only the ack is sent
     * again.
     */
    override fun onIntervalChangeSuccess() = doChangeAck()
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the presenter's work whenever the dialog leaves the window, not only when the
        // negative button is pressed.
        presenter.onCancel()
    }

    private fun fetchInterval() {
        viewHelper.showProgress()
        // The password is sent as an Int, so toInt throws if the text is not a number; on the
        // typed path isSensorPasswordFormatCorrect is checked first.
        presenter.fetchMeasurementInterval(serial, encryptionKey, viewHelper.sensorPassword.toInt())
    }

    private fun fetchAck() {
        viewHelper.showProgress()
        presenter.fetchAck(serial, encryptionKey, viewHelper.sensorPassword.toInt())
    }

    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            fetchInterval()
        }
    }

    private fun verifyInterval() {
        if (viewHelper.isIntervalCorrect) viewHelper.showEditAck()
    }

    private fun verifyAck() {
        if (viewHelper.isAckCorrect) doChangeInterval()
    }

    private fun doChangeInterval() {
        viewHelper.showProgress()
        presenter.changeInterval(serial, encryptionKey, viewHelper.sensorPassword.toInt(), viewHelper.interval)
    }

    private fun doChangeAck() {
        viewHelper.showProgress()
        presenter.changeAck(serial, encryptionKey, viewHelper.sensorPassword.toInt(), viewHelper.ackInterval)
    }

    private fun injectFields() {
        activity.component.plus(TransmissionIntervalModule(this)).inject(this)
    }
}
