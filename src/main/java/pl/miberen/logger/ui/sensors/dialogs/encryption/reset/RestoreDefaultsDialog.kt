/*
 * Runs a multi-step dialog that restores a sensor's defaults: it collects a four-character
 * password, asks for confirmation, then hands the serial and password to an injected presenter.
 * The presenter's answer arrives through onSuccess, onError or onInvalidPassword. Each of these
 * sets the ViewState and swaps the visible section. onPositiveButtonClicked reads that state to
 * decide what the single forward button does next. On success the dialog stores the typed
 * password, removes the sensor's encryption key and notifies the listener.
 */
package pl.miberen.logger.ui.sensors.dialogs.encryption.reset

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IdRes
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.dialogs.encryption.reset.RestoreDefaultsModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.utils.hideKeyboard
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton
import timber.log.Timber

class RestoreDefaultsDialog(private val activity: MainActivity, private val serial: String, private val listener: RestoreDefaultsListener):  MiberenAlertDialog(activity), RestoreDefaultsContract.View {

    @SuppressLint("InflateParams")
    private val layout =
        LayoutInflater.from(context).inflate(R.layout.dialog_restore_defaults, null) as ViewGroup

    @Inject
    lateinit var presenter: RestoreDefaultsContract.Presenter

    /**
     * First set by showPasswordInput when the dialog is shown; because it is lateinit, reading it
     * before then throws.
     */
    private lateinit var state: ViewState

    init {
        // Must run first so presenter is set before any button or lifecycle callback uses it.
        injectFields()
        setView(layout)
        setTitle(R.string.dialog_restore_defaults_title)
        setPositiveButton(this, R.string.all_dialog_next, this::onPositiveButtonClicked)
        setNegativeButton(this, R.string.all_dialog_cancel, this::onNegativeButtonClicked)
        setCanceledOnTouchOutside(false)
        setOnShowListener { showPasswordInput() }
        Timber.i("RestoreDefaultsDialog created")
    }

    private fun doRestoreDefaults() {
        showProgress()
        // The text is converted to Int, so for example 0042 is sent as 42.
        presenter.doRestoreDefaults(serial, layout.findViewById<EditText>(R.id.sensor_password).text.toString().toInt())
    }

    private fun hideKeyboard() {
        hideKeyboard(context, layout.findViewById<EditText>(R.id.sensor_password))
    }

    private fun injectFields() {
        activity.component.plus(RestoreDefaultsModule(this))
            .inject(this)
    }

    private fun isSensorPasswordFormatCorrect(): Boolean {
        // Only the length is checked; with three characters the dialog stays in PASSWORD and the
        // click does nothing.
        return layout.findViewById<EditText>(R.id.sensor_password).text.length == 4
    }

    private fun showConfirm() {
        state = ViewState.CONFIRM
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_restore_defaults_confirm_message)
        changePositiveButtonText(R.string.all_dialog_next)
    }

    /**
     * Every listed section whose id differs from the given one becomes GONE, so exactly one of the
     * three is visible when id is one of them.
     */
    private fun showOnly(@IdRes id: Int) {
        listOf(
            R.id.info,
            R.id.password_input_layout,
            R.id.progress_layout
        ).map {
            layout.findViewById<View>(it)
        }.forEach {
            it.visibility = if (it.id == id) View.VISIBLE else View.GONE
        }
    }

    private fun showPasswordInput() {
        state = ViewState.PASSWORD
        showOnly(R.id.password_input_layout)
        layout.findViewById<EditText>(R.id.sensor_password).apply {
            // Clearing here means a retry after a wrong password starts from an empty field.
            setText("")
            requestFocus()
        }
        changePositiveButtonText(R.string.all_dialog_next)
    }

    private fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        changePositiveButtonText(R.string.all_dialog_next, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs on every detach, including after a cancel click, which has already called onCancel
        // once.
        presenter.onCancel()
    }

    override fun onError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_restore_defaults_error_common)
        changePositiveButtonText(R.string.all_dialog_retry)
    }

    override fun onInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.all_dialog_error_wrong_key)
        changePositiveButtonText(R.string.all_dialog_retry)
    }

    override fun onNegativeButtonClicked() {
        presenter.onCancel()
        dismiss()
    }

    /**
     * Normal path is PASSWORD, then CONFIRM, then PROGRESS until the presenter calls back; ERROR
     * retries with the same typed password, and INVALID_PASSWORD goes back to input.
     */
    override fun onPositiveButtonClicked() {
        when (state) {
            ViewState.PASSWORD -> if (isSensorPasswordFormatCorrect()) {
                hideKeyboard()
                showConfirm()
            } else doNothing()
            ViewState.CONFIRM, ViewState.ERROR -> doRestoreDefaults()
            ViewState.INVALID_PASSWORD -> showPasswordInput()
            ViewState.SUCCESS -> dismiss()
            ViewState.PROGRESS -> doNothing()
        }
    }

    override fun onStart() {
        super.onStart()
        // Replacing the button's click listener once the dialog has started stops AlertDialog from
        // dismissing itself after each click, so the dialog stays open across state changes.
        getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            onPositiveButtonClicked()
        }
    }

    override fun onSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_restore_defaults_success_message)
        // The field still holds the typed password, since only showPasswordInput clears it.
        presenter.saveSensorPassword(serial, layout.findViewById<EditText>(R.id.sensor_password).text.toString())
        presenter.removeEncryptionKey(serial)
        listener.onDefaultsRestored()
        // Leaves only OK, which dismisses the dialog from the SUCCESS state.
        hideNegativeButton()
        changePositiveButtonText(R.string.all_dialog_ok)
    }

    enum class ViewState { PASSWORD, PROGRESS, CONFIRM, ERROR, INVALID_PASSWORD, SUCCESS }
}
