/*
 * Asks for a gateway password, checks that it is not empty, saves it under the gateway serial and
 * reports the outcome to a listener. The message shown depends on alreadyHad. On OK, valid input
 * is stored through the injected PersistenceManager, passed to onPasswordEntered, and the dialog
 * is dismissed; empty input only shows an error. Cancel calls onPasswordNotProvided before the
 * base handling.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton
import timber.log.Timber

@SuppressLint("InflateParams")
class EnterGatewayPasswordDialog(private val activity: MainActivity, alreadyHad: Boolean, private val serial: String, private val listener: EnterGatewayPasswordListener) :
        MiberenAlertDialog(activity) {

    @Inject
    lateinit var persistenceManager: PersistenceManager
    val layout = LayoutInflater.from(context).inflate(R.layout.dialog_gateway_enter_password, null) as ViewGroup

    init {
        // Fills persistenceManager from the activity component, and has to run before the OK
        // handler touches that lateinit field.
        injectFields()

        setView(layout)
        setTitle(R.string.dialog_gateway_enter_password_title)
        if (alreadyHad)
            setMessage(activity.getString(R.string.dialog_gateway_enter_password_message_invalid))
        else
            setMessage(activity.getString(R.string.dialog_gateway_enter_password_message_missing))

        setPositiveButton(this, R.string.all_dialog_ok, this::onPositiveButtonClicked)
        setNegativeButton(this, R.string.all_dialog_cancel, this::onNegativeButtonClicked)
        // An outside touch cannot close the dialog without a listener callback.
        setCanceledOnTouchOutside(false)
        Timber.i("EnterGatewayPasswordDialog created")
    }

    /**
     * Empty text sets an error on the input layout and returns false; otherwise any earlier error
     * is cleared. Text of only spaces counts as non-empty.
     */
    private fun checkInput(): Boolean {
        var result = true
        if (password.isEmpty()) {
            layout.findViewById<TextInputLayout>(R.id.layout_gateway_password).error = activity.getString(R.string.all_invalid_format)
            result = false
        } else
            layout.findViewById<TextInputLayout>(R.id.layout_gateway_password).error = null
        return result
    }

    /**
     * Read again from the edit text on each access, so the stored and the reported values both
     * come from the current text.
     */
    private val password: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_gateway_password).text.toString()


    private fun injectFields() = activity.getComponent().inject(this)

    override fun onNegativeButtonClicked() {
        listener.onPasswordNotProvided()
        super.onNegativeButtonClicked()
    }

    override fun onPositiveButtonClicked() {
        if (checkInput()) {
            persistenceManager.putGatewayPassword(serial, password)
            listener.onPasswordEntered(password)
            dismiss()
        }
    }
}
