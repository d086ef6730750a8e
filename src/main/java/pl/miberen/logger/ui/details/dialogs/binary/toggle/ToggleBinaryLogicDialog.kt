/*
 * Hosts the dialog that switches binary logic for one slot of a sensor. It drives a presenter and
 * hands all widget work to its view helper. When shown, it enters progress and asks the presenter
 * for a stored password. The presenter answers through the View callbacks, which move the helper
 * between states. The positive button reads the helper's current state to choose the next step,
 * and both cancelling and detaching from the window tell the presenter to stop.
 */
package pl.miberen.logger.ui.details.dialogs.binary.toggle

import android.content.DialogInterface
import javax.inject.Inject
import pl.miberen.logger.di.application.activity.view.dialogs.binary.toggle.ToggleBinaryLogicModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.details.DetailsKey
import timber.log.Timber

class ToggleBinaryLogicDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val encryptionKey: String,
    val measurementTypes: Map<Int, Measurement.Type>,
) : MiberenAlertDialog(activity), ToggleBinaryLogicContract.View {

    @Inject
    lateinit var presenter: ToggleBinaryLogicContract.Presenter

    private val viewHelper: ToggleBinaryLogicDialogViewHelper

    /**
     * The presenter must be injected before the dialog is shown, because the show listener calls
     * it straight away.
     */
    init {
        this.viewHelper = ToggleBinaryLogicDialogViewHelper(this)
        injectFields()
        viewHelper.init(measurementTypes)
        setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface) {
                viewHelper.showProgress()
                presenter.fetchPassword(serial)
            }
        })
        Timber.i("ToggleBinaryLogicDialog created")
    }

    /**
     * Secondary constructor that takes the serial, the key and the slot types from the details key
     * and the sensor data.
     */
    constructor(
        activity: MainActivity,
        key: DetailsKey,
        sensorData: SensorData
    ) : this(
        activity,
        key.serial,
        key.encryptionKey,
        sensorData.sensorDetails.measurementTypes
    )

    private fun injectFields() {
        activity.component
            .plus(ToggleBinaryLogicModule(this))
            .inject(this)
    }

    /**
     * Sends the typed password as an Int together with the spinner's chosen slot. The result comes
     * back through onToggleChangeSuccess, onInvalidPassword or onToggleChangeError.
     */
    private fun toggleBinaryLogic() {
        viewHelper.showProgress()
        presenter.toggleBinaryLogic(
            serial,
            encryptionKey,
            viewHelper.sensorPassword.toInt(),
            viewHelper.selectedSlot
        )
    }

    /**
     * If the format check fails nothing changes, so the dialog stays in PASSWORD until a
     * well-formed value is entered.
     */
    private fun verifySensorPassword() {
        if (viewHelper.isSensorPasswordFormatCorrect()) {
            viewHelper.hideKeyboard()
            viewHelper.showEdit()
        }
    }

    /**
     * Runs on every window detach, including after dismiss, so the presenter is told to stop
     * however the dialog closes.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * A null password means none is stored, so the user must type one. Otherwise the stored
     * password is reused and the slot picker is shown directly.
     */
    override fun onPasswordFetched(sensorPassword: String?) {
        if (sensorPassword == null) {
            viewHelper.showPassword()
        } else {
            viewHelper.sensorPassword = sensorPassword
            viewHelper.showEdit()
        }
    }

    /**
     * ERROR retries with the same password and slot, INVALID_PASSWORD returns to an emptied
     * password field, and SUCCESS closes the dialog.
     */
    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            ToggleBinaryLogicDialogViewHelper.ViewState.PROGRESS -> doNothing()
            ToggleBinaryLogicDialogViewHelper.ViewState.PASSWORD -> verifySensorPassword()
            ToggleBinaryLogicDialogViewHelper.ViewState.INVALID_PASSWORD -> viewHelper.showPassword()
            ToggleBinaryLogicDialogViewHelper.ViewState.ERROR -> toggleBinaryLogic()
            ToggleBinaryLogicDialogViewHelper.ViewState.EDIT -> toggleBinaryLogic()
            ToggleBinaryLogicDialogViewHelper.ViewState.SUCCESS -> dismiss()
        }
    }

    /**
     * The password is saved only after the sensor has accepted it, so a rejected entry is never
     * stored.
     */
    override fun onToggleChangeSuccess() {
        presenter.saveSensorPassword(serial, viewHelper.sensorPassword)
        viewHelper.showSuccess()
    }

    override fun onInvalidPassword() = viewHelper.showInvalidPassword()

    override fun onToggleChangeError() = viewHelper.showError()
}
