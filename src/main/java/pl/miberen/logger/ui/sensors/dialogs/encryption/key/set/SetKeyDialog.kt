/*
 * Shows a dialog for entering the encryption key of the sensor at a given address. A non-blank key
 * is saved through the injected use case, and the listener is told when the save succeeds. The
 * message and an extra reset button depend on the encryption status: only INVALID_KEY offers
 * reset, which hands off to the listener's restore-defaults dialog. The positive button is rewired
 * in onStart, so a blank key shows a toast and leaves the dialog open.
 */
package pl.miberen.logger.ui.sensors.dialogs.encryption.key.set

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText

import javax.inject.Inject

import pl.miberen.logger.R
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.usecase.persistence.SaveSensorEncryptionKeyUseCase
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setNeutralButton
import pl.miberen.logger.utils.setPositiveButton
import pl.miberen.logger.utils.toast

import timber.log.Timber

class SetKeyDialog(
    private val activity: MainActivity,
    private val address: String,
    private val encryptionStatus: Sensor.EncryptionStatus,
    private val listener: SetKeyDialogListener,
) : MiberenAlertDialog(activity) {

    @Inject
    lateinit var saveSensorEncryptionKeyUseCase: SaveSensorEncryptionKeyUseCase

    @SuppressLint("InflateParams")
    private val layout = LayoutInflater.from(context).inflate(R.layout.dialog_encryption_key, null, false) as ViewGroup

    init {
        // Injection runs first so the use case field is set before any button can start a save.
        injectFields()
        setView(layout)
        setTitle(R.string.dialog_set_key_title)
        setMessage(getMessage())
        setPositiveButton(R.string.all_dialog_ok) { onPositiveButtonClicked() }
        setNegativeButton(R.string.all_dialog_cancel) { onNegativeButtonClicked() }
        if (isProvidedKeyInvalid()) {
            setNeutralButton(R.string.dialog_set_key_reset) { onNeutralButtonClicked() }
        }
        setCanceledOnTouchOutside(false)
        Timber.i("SetKeyDialog created")
    }

    private fun getMessage(): CharSequence {
        // Statuses other than these two get an empty message.
        return when (encryptionStatus) {
            Sensor.EncryptionStatus.INVALID_KEY -> context.getString(R.string.dialog_set_key_invalid_desc)
            Sensor.EncryptionStatus.MISSING_KEY -> context.getString(R.string.dialog_set_key_none_desc)
            else -> ""
        }
    }

    private fun injectFields() {
        activity.component.inject(this)
    }

    private fun isProvidedKeyInvalid() = Sensor.EncryptionStatus.INVALID_KEY == encryptionStatus

    private fun saveAndDismiss() {
        saveEncryptionKey()
        // Dismisses right after starting the save, so the listener hears of success only through
        // the use case callback, and failures are only logged.
        dismiss()
    }

    private fun saveEncryptionKey() {
        val keyEditText = layout.findViewById<EditText>(R.id.sensor_encryption_key)
        val encryptionKey = keyEditText.text.toString()
        val params = SaveSensorEncryptionKeyUseCase.Params(address, encryptionKey)
        saveSensorEncryptionKeyUseCase.invoke(params, { listener.onEncryptionKeyUpdated() }, { Timber.e(it) })
    }

    override fun onNeutralButtonClicked() {
        // The address is passed on so the listener can open the restore dialog for the same
        // sensor.
        listener.onShowRestoreDefaultsDialog(address)
        dismiss()
    }

    override fun onPositiveButtonClicked() {
        val keyEditText = layout.findViewById<EditText>(R.id.sensor_encryption_key)
        // isBlank treats whitespace-only input as empty: for example, three spaces shows the toast
        // and nothing is saved.
        if (keyEditText.text.isBlank()) {
            context.toast(R.string.dialog_set_ket_invalid_toast)
        } else {
            saveAndDismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Replaces the default handler so the dialog stays open when the key is blank
        getButton(DialogInterface.BUTTON_POSITIVE).apply {
            setOnClickListener {
                onPositiveButtonClicked()
            }
        }
    }
}
