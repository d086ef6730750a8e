/*
 * Dialog that edits a gateway's static network settings by stepping through states held in the
 * view helper. When shown, it opens the edit view and puts the keyboard on the field picked by
 * Type. The positive button acts on the current state. EDIT validates and submits, PROGRESS is
 * ignored, SUCCESS hands the values to the listener and closes, INVALID_PASSWORD saves a new
 * password and retries, and ERROR resends. Presenter callbacks switch the helper's view, and the
 * presenter is cancelled whenever the dialog leaves the window.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.network

import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.dialogs.gateway.network.GatewayEditNetworkConfigurationModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.ui.MainActivity
import timber.log.Timber

class EditNetworkConfigurationDialog(
    private val activity: MainActivity,
    private val serial: String,
    currentConfiguration: GatewayNetworkConfiguration,
    private val type: Type,
    private val listener: EditNetworkConfigurationListener,
) : MiberenAlertDialog(activity), EditNetworkConfigurationContract.View {

    /**
     * Set by injectFields during init, and reading it before that throws.
     */
    @Inject
    lateinit var presenter: EditNetworkConfigurationContract.Presenter

    private val viewHelper = EditNetworkConfigurationDialogViewHelper(this)

    init {
        // Runs first, so the presenter exists before any callback or click can reach it.
        injectFields()
        viewHelper.init(currentConfiguration)

        setOnShowListener {
            viewHelper.showEditView()
            when (type) {
                Type.NONE -> doNothing()
                // The not-null assertion needs the id to exist in this dialog's layout, or showing
                // the dialog crashes.
                Type.IP -> viewHelper.showKeyboard(findViewById(R.id.edit_ip_address)!!)
                Type.GATEWAY -> viewHelper.showKeyboard(findViewById(R.id.edit_gateway)!!)
                Type.MASK -> viewHelper.showKeyboard(findViewById(R.id.edit_mask)!!)
                Type.DNS -> viewHelper.showKeyboard(findViewById(R.id.edit_dns)!!)
                Type.NTP -> viewHelper.showKeyboard(findViewById(R.id.edit_ntp)!!)
            }
        }
        Timber.i("EditNetworkConfigurationDialog created")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs on every detach, including the dismiss after success or negative button.
        presenter.onCancel()
    }

    override fun onNetworkConfigurationChanged() {
        viewHelper.showSuccessView()
    }

    override fun onNetworkConfigurationChangeFailure() {
        viewHelper.showErrorView()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
        // Drops the stored password for this serial. The next positive click in INVALID_PASSWORD
        // goes to saveNewGatewayPassword.
        presenter.removeGatewayPassword(serial)
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            EditNetworkConfigurationDialogViewHelper.ViewState.EDIT -> {
                if (viewHelper.checkInput()) {
                    changeNetworkConfiguration()
                } else {
                    doNothing()
                }
            }

            EditNetworkConfigurationDialogViewHelper.ViewState.PROGRESS -> doNothing()
            EditNetworkConfigurationDialogViewHelper.ViewState.SUCCESS -> saveAndDismiss()
            EditNetworkConfigurationDialogViewHelper.ViewState.INVALID_PASSWORD -> saveNewGatewayPassword()
            // Resends the current field values without running checkInput again.
            EditNetworkConfigurationDialogViewHelper.ViewState.ERROR -> changeNetworkConfiguration()
        }
    }

    override fun onNegativeButtonClicked() {
        super.onNegativeButtonClicked()
        // Runs after the base handling so the listener hears that nothing was applied.
        listener.onNetworkConfigurationNotChanged()
    }

    private fun changeNetworkConfiguration() {
        // Entering PROGRESS first makes further positive clicks do nothing until the presenter
        // calls back.
        viewHelper.showProgressView()
        val configuration = GatewayNetworkConfiguration(
            ipAddress = viewHelper.ipAddress,
            gateway = viewHelper.gateway,
            mask = viewHelper.mask,
            dns = viewHelper.dns,
            ntp = viewHelper.ntp,
            useDHCP = false,
        )
        presenter.changeNetworkConfiguration(serial, configuration)
    }

    private fun injectFields() {
        activity.component
            .plus(GatewayEditNetworkConfigurationModule(this))
            .inject(this)
    }

    private fun saveAndDismiss() {
        // Rebuilt from the fields at confirm time, with useDHCP forced to false like the submitted
        // one.
        val configuration = GatewayNetworkConfiguration(
            ipAddress = viewHelper.ipAddress,
            gateway = viewHelper.gateway,
            mask = viewHelper.mask,
            dns = viewHelper.dns,
            ntp = viewHelper.ntp,
            useDHCP = false,
        )
        listener.onNetworkConfigurationChanged(configuration)
        dismiss()
    }

    private fun saveNewGatewayPassword() {
        // A failed check leaves the state as INVALID_PASSWORD. Otherwise the password is saved
        // before the retry.
        if (viewHelper.checkPassword()) {
            presenter.saveGatewayPassword(serial, viewHelper.gatewayPassword)
            changeNetworkConfiguration()
        }
    }

    /**
     * Picks which field gets focus and the keyboard on show. NONE focuses nothing.
     */
    enum class Type {
        NONE,
        IP,
        GATEWAY,
        MASK,
        DNS,
        NTP
    }
}
