/*
 * Asks the user to switch a gateway to DHCP, sends the request through an injected presenter and
 * shows the outcome. The view helper holds the state, and the positive button acts on it: confirm
 * or error retries, success dismisses, and a rejected password saves the typed one and retries.
 * Presenter callbacks move the helper between states, and a rejected password also clears the
 * stored one. Detaching from the window cancels the pending request.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp

import javax.inject.Inject

import pl.miberen.logger.di.application.activity.view.dialogs.gateway.dhcp.EnableDhcpModule
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.ui.MainActivity

import timber.log.Timber

class EnableDhcpDialog(
    private val activity: MainActivity,
    private val serial: String,
    private val currentConfiguration: GatewayNetworkConfiguration,
    private val listener: EnableDhcpListener,
) : MiberenAlertDialog(activity), EnableDhcpContract.View {

    @Inject
    lateinit var presenter: EnableDhcpContract.Presenter

    private val viewHelper = EnableDhcpDialogViewHelper(this)

    /**
     * Injection must come before any click can reach presenter; viewHelper is already built
     * because its property is declared above this block.
     */
    init {
        injectFields()
        viewHelper.init()

        setOnShowListener {
            viewHelper.showConfirmView()
        }

        Timber.i("EnableDhcpDialog created")
    }

    private fun enableDhcp() {
        viewHelper.showProgressView()
        presenter.enableDhcp(serial, currentConfiguration)
    }

    private fun injectFields() {
        activity.component
            .plus(EnableDhcpModule(this))
            .inject(this)
    }

    /**
     * An empty field leaves the view as it is. The password is stored before retrying because the
     * presenter reads it from storage, not from the field.
     */
    private fun saveNewGatewayPassword() {
        if (viewHelper.checkPassword()) {
            presenter.saveGatewayPassword(serial, viewHelper.gatewayPassword)
            enableDhcp()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onCancel()
    }

    override fun onNegativeButtonClicked() {
        listener.onDhcpEnableFailure()
        dismiss()
    }

    override fun onPositiveButtonClicked() {
        when (viewHelper.state) {
            EnableDhcpDialogViewHelper.ViewState.CONFIRM -> enableDhcp()
            EnableDhcpDialogViewHelper.ViewState.ERROR -> enableDhcp()
            EnableDhcpDialogViewHelper.ViewState.SUCCESS -> dismiss()
            EnableDhcpDialogViewHelper.ViewState.INVALID_PASSWORD -> saveNewGatewayPassword()
            EnableDhcpDialogViewHelper.ViewState.PROGRESS -> doNothing()
        }
    }

    override fun onEnableDhcpSuccess() {
        // The listener gets the same configuration with useDHCP set, which matches what the
        // presenter sent.
        listener.onNetworkConfigurationChanged(currentConfiguration.copy(useDHCP = true))
        viewHelper.showSuccessView()
    }

    override fun onEnableDhcpError() {
        viewHelper.showErrorView()
    }

    override fun onInvalidPassword() {
        viewHelper.showInvalidPassword()
        presenter.removeGatewayPassword(serial)
    }
}
