/*
 * A CoordinatorLayout screen that shows and edits a gateway's network settings, server settings,
 * password and encryption keys, acting as both the View of a presenter and the listener for its
 * edit dialogs. Dependencies are injected in onFinishInflate; onAttachedToWindow then wires the
 * clicks, shows the loading page and asks the presenter to load, and the presenter answers through
 * onConnected or onConnectionError, which flip a ViewFlipper between the content, loading and
 * error pages. Each dialog reports its result through a listener callback that writes the new
 * value into the presenter's fields and redraws only the matching rows. The DHCP switch listener
 * is replaced by a no-op before code sets the switch, and updateDHCPEnabled attaches the real one
 * again. Leaving via back or the toolbar asks whether to end configuration mode and goes back for
 * either answer.
 */
package pl.miberen.logger.ui.gateway.configuration

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.di.application.activity.view.gateway.configuration.GatewayConfigurationModule
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.ui.MainActivity
import pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp.EnableDhcpDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.encryption.EditEncryptionKeyDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.network.EditNetworkConfigurationDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter.EnterGatewayPasswordDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration.EditServerConfigurationDialog
import pl.miberen.logger.ui.gateway.configuration.dialogs.server.token.EditOrganizationTokenDialog
import pl.miberen.logger.ui.gateway.configuration.utils.GatewayEncryptionKeyAdapter
import pl.miberen.logger.utils.action
import pl.miberen.logger.utils.getActivity
import pl.miberen.logger.utils.getActivityComponent
import pl.miberen.logger.utils.keepScreenOn
import pl.miberen.logger.utils.setOnSingleClickListener
import pl.miberen.logger.utils.stopKeepScreenOn
import pl.miberen.logger.utils.toast
import timber.log.Timber

class GatewayConfigurationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : CoordinatorLayout(context, attributeSet, defStyle), GatewayConfigurationContract.View,
    GatewayConfigurationContract.DialogsListener {

    /**
     * Filled by injectFields in onFinishInflate, so any use before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: GatewayConfigurationContract.Presenter

    /**
     * Supplies the serial handed to each gateway dialog below and the name shown as the toolbar
     * title.
     */
    @Inject
    lateinit var key: GatewayConfigurationKey

    /**
     * Resolved on first use rather than at construction; every dialog and the keep-screen-on calls
     * go through this value.
     */
    private val activity by lazy {
        context.getActivity()
    }

    /**
     * The adapter's rows change only through replaceAll, called from onConnected and
     * onEncryptionKeyEdited.
     */
    private val adapter = GatewayEncryptionKeyAdapter(this)

    /**
     * Kept only so isPasswordDialogDisplayed can report on it; each displayPasswordDialog call
     * replaces it.
     */
    private var passwordDialog: EnterGatewayPasswordDialog? = null
    /**
     * Holds only the latest error snackbar, so that leaving the ERROR page can dismiss it.
     */
    private var errorSnack: Snackbar? = null

    /**
     * Child indexes of view_flipper, which display assigns directly to displayedChild, so their
     * order must match the children in the layout.
     */
    companion object {
        const val CONTENT = 0
        const val LOADING = 1
        const val ERROR = 2
    }

    /**
     * False both when no dialog was ever created and when the last one has been dismissed.
     */
    override fun isPasswordDialogDisplayed() = passwordDialog?.isShowing == true

    override fun displayPasswordDialog(alreadyHad: Boolean) {
        // Each call builds and shows a fresh dialog and overwrites the reference; an earlier
        // dialog is not dismissed here.
        passwordDialog = EnterGatewayPasswordDialog(activity, alreadyHad, key.serial, this).also { it.show() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout editor preview has no injected presenter or key, so setup and loading are
        // skipped there.
        if (isInEditMode) return
        initView()
        // Showing LOADING before load() also keeps the screen on while the presenter connects.
        display(LOADING)
        presenter.load()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        // Must run here, before onAttachedToWindow reads presenter and key.
        injectFields()
        Timber.i("GatewayConfigurationView inflated")
    }

    override fun onConnected(
        isPasswordDefault: Boolean,
        networkConfiguration: GatewayNetworkConfiguration,
        serverConfiguration: GatewayServerConfiguration,
        encryptionKeys: List<String>
    ) {
        // All rows are filled before the flip to CONTENT, so the page never shows half-updated
        // data; display also dismisses any error snackbar.
        manageDefaultPasswordSnackVisibility(isPasswordDefault)
        updateContent(networkConfiguration, serverConfiguration)
        adapter.replaceAll(encryptionKeys)
        display(CONTENT)
    }

    override fun onConnectionError() {
        display(ERROR)
    }

    override fun onConnectStart() {
        findViewById<TextView>(R.id.progress_text).text = context.getString(R.string.gateway_configuration_progress_default)
    }

    override fun onConnectedProgress(progress: Float) {
        // Progress is read as a fraction: 0.42 becomes 42 in the formatted text, and toInt
        // truncates, so 0.999 shows 99.
        findViewById<TextView>(R.id.progress_text).text = String.format(context.getString(R.string.gateway_configuration_progress_text), (progress * 100).toInt())
    }

    override fun onDhcpEnableFailure() {
        // Detach the listener so resetting the switch does not open any dialog
        findViewById<SwitchCompat>(R.id.switch_dhcp).setOnCheckedChangeListener { _, _ -> }
        // With the no-op listener attached, unchecking opens no dialog; updateDHCPEnabled then
        // re-enables the network fields and attaches the real listener again.
        findViewById<SwitchCompat>(R.id.switch_dhcp).isChecked = false
        updateDHCPEnabled()
    }

    override fun onPasswordEntered(password: String) {
        // The password itself is not used here; the presenter simply loads again.
        presenter.load()
    }

    override fun onEncryptionKeyEditClicked(position: Int) {
        // toMutableList hands the dialog its own copy, so the presenter's list changes only when
        // onEncryptionKeyEdited arrives.
        EditEncryptionKeyDialog(
            activity = activity,
            serial = key.serial,
            position = position,
            listener = this,
            keys = presenter.encryptionKeys.toMutableList()
        ).show()
    }

    override fun onEncryptionKeyEdited(position: Int, newEncryptionKey: String) {
        // Edits the presenter's list in place: an existing position is overwritten, and any
        // position past the end appends, so with 2 keys both position 2 and position 5 add a third
        // key at index 2.
        presenter.encryptionKeys.also {
            if (it.size > position) {
                it[position] = newEncryptionKey
            } else {
                it.add(newEncryptionKey)
            }
        }
        // The whole list is pushed to the adapter again rather than a single row.
        adapter.replaceAll(presenter.encryptionKeys)
    }

    override fun onPasswordNotProvided() {
        presenter.goBack()
    }

    private fun askToExitConfigMode() {
        // Both answers go back, and only Yes asks the presenter to exit configuration mode first;
        // cancelling the dialog another way, such as tapping outside it, leaves the screen open.
        AlertDialog.Builder(context).setMessage(R.string.dialog_gateway_end_configuration).setPositiveButton(R.string.all_yes) { dialog, _ ->
            presenter.exitConfigurationMode()
            dialog.dismiss()
            presenter.goBack()
        }.setNegativeButton(R.string.all_no) { dialog, _ ->
            dialog.dismiss()
            presenter.goBack()
        }.show()
    }

    override fun displayExitingConfigModeSuccess() {
        context.toast(R.string.gateway_toast_exit_configuration_success)
    }

    override fun displayExitingConfigModeError(tryIndex: Int) {
        // Attempts 1 to 3 show the retry message; from attempt 4 on, the final failure message is
        // shown.
        if (tryIndex <= 3) {
            context.toast(R.string.gateway_toast_exit_configuration_failure_retry)
        } else {
            context.toast(R.string.gateway_toast_exit_configuration_failure)
        }
    }

    private fun changePassword() {
        ChangePasswordDialog(
            activity = activity,
            serial = key.serial,
            listener = this
        ).show()
    }

    private fun configOrganizationToken() {
        EditOrganizationTokenDialog(
            activity = activity,
            serial = key.serial,
            currentConfiguration = presenter.serverConfiguration,
            listener = this
        ).show()
    }

    override fun onPasswordChanged(password: String) {
        // The warning is shown again whenever the new password equals the literal "admin".
        manageDefaultPasswordSnackVisibility(password == "admin")
    }

    private fun injectFields() {
        // Creates a subcomponent carrying this view, which then fills presenter and key.
        context.getActivityComponent()
            .plus(GatewayConfigurationModule(this))
            .inject(this)
    }

    private fun initView() {
        activity.initActionBar(findViewById(R.id.toolbar))
        initToolbar()
        findViewById<TextView>(R.id.value_ip_address).setOnSingleClickListener {
            showNetworkConfigDialog(EditNetworkConfigurationDialog.Type.IP)
        }
        findViewById<TextView>(R.id.value_gateway).setOnSingleClickListener {
            showNetworkConfigDialog(EditNetworkConfigurationDialog.Type.GATEWAY)
        }
        findViewById<TextView>(R.id.value_mask).setOnSingleClickListener {
            showNetworkConfigDialog(EditNetworkConfigurationDialog.Type.MASK)
        }
        findViewById<TextView>(R.id.value_dns).setOnSingleClickListener {
            showNetworkConfigDialog(EditNetworkConfigurationDialog.Type.DNS)
        }
        findViewById<TextView>(R.id.value_ntp).setOnSingleClickListener {
            showNetworkConfigDialog(EditNetworkConfigurationDialog.Type.NTP)
        }
        findViewById<TextView>(R.id.value_server_ip_address).setOnSingleClickListener {
            showServerConfigDialog(EditServerConfigurationDialog.Type.SERVER_IP)
        }
        findViewById<TextView>(R.id.value_server_port).setOnSingleClickListener {
            showServerConfigDialog(EditServerConfigurationDialog.Type.SERVER_PORT)
        }
        findViewById<TextView>(R.id.value_tls).setOnSingleClickListener {
            showServerConfigDialog(EditServerConfigurationDialog.Type.SERVER_TLS)
        }
        findViewById<TextView>(R.id.organization_token).setOnSingleClickListener {
            configOrganizationToken()
        }
        findViewById<TextView>(R.id.button_password).setOnSingleClickListener {
            changePassword()
        }
        findViewById<RecyclerView>(R.id.recycler_encryption_keys).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_encryption_keys).adapter = adapter
        // The view must be focusable and hold focus to get key events; only the key-up of back is
        // consumed, and every other key event is passed on.
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                askToExitConfigMode()
                true
            } else {
                false
            }
        }
    }

    private fun initToolbar() {
        findViewById<Toolbar>(R.id.toolbar).title = key.name
        // The navigation icon leads to the same exit question as the back key.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            askToExitConfigMode()
        }
    }

    private fun manageDefaultPasswordSnackVisibility(isPasswordDefault: Boolean) {
        if (isPasswordDefault) {
            findViewById<TextView>(R.id.password_warning).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.password_warning).visibility = GONE
        }
    }

    private fun manageNetworkViewsEnabled(isEnabled: Boolean) {
        // Labels and values are toggled together so the whole static-IP block looks disabled while
        // DHCP is on.
        listOf<TextView>(
            findViewById(R.id.label_ip_address),
            findViewById(R.id.value_ip_address),
            findViewById(R.id.label_gateway),
            findViewById(R.id.value_gateway),
            findViewById(R.id.label_mask),
            findViewById(R.id.value_mask),
            findViewById(R.id.label_dns),
            findViewById(R.id.value_dns),
            findViewById(R.id.label_ntp),
            findViewById(R.id.value_ntp),
        ).forEach { it.isEnabled = isEnabled }
    }

    private fun manageSnackBarVisibility() {
        // The safe call makes this a no-op when no snackbar was ever created.
        if (findViewById<ViewFlipper>(R.id.view_flipper).displayedChild != ERROR) {
            errorSnack?.dismiss() ?: doNothing()
        } else {
            displayErrorSnackBar()
        }
    }

    private fun display(childToDisplay: Int) {
        // The page is flipped first because both helpers below read displayedChild to decide what
        // to do.
        findViewById<ViewFlipper>(R.id.view_flipper).displayedChild = childToDisplay
        manageSnackBarVisibility()
        manageKeepScreenOn()
    }

    private fun refresh() {
        // Ignored while already loading, so repeated Retry taps do not start overlapping loads.
        if (findViewById<ViewFlipper>(R.id.view_flipper).displayedChild == LOADING) {
            return
        }
        display(LOADING)
        presenter.load()
    }

    private fun displayErrorSnackBar() {
        // Indefinite length keeps it up until display leaves the ERROR page; its Retry action
        // calls refresh.
        errorSnack = Snackbar.make(this, R.string.gateway_configuration_error_snack_text, Snackbar.LENGTH_INDEFINITE)
        errorSnack?.action(R.string.all_dialog_retry, ContextCompat.getColor(context, R.color.colorPrimary)) { refresh() }
        errorSnack?.show()
    }

    private fun updateContent(networkConfiguration: GatewayNetworkConfiguration, gatewayServerConfiguration: GatewayServerConfiguration) {
        updateNetworkConfiguration(networkConfiguration)
        updateServerConfiguration(gatewayServerConfiguration)
        // Setting the switch from the loaded configuration comes before updateDHCPEnabled, which
        // enables the fields to match and attaches the switch listener.
        findViewById<SwitchCompat>(R.id.switch_dhcp).isChecked = networkConfiguration.useDHCP
        updateDHCPEnabled()
    }

    private fun updateNetworkConfiguration(networkConfiguration: GatewayNetworkConfiguration) {
        findViewById<TextView>(R.id.value_dns).text = networkConfiguration.dns
        findViewById<TextView>(R.id.value_gateway).text = networkConfiguration.gateway
        findViewById<TextView>(R.id.value_ip_address).text = networkConfiguration.ipAddress
        findViewById<TextView>(R.id.value_mask).text = networkConfiguration.mask
        findViewById<TextView>(R.id.value_ntp).text = networkConfiguration.ntp
    }

    private fun updateServerConfiguration(gatewayServerConfiguration: GatewayServerConfiguration) {
        // An empty token shows a placeholder string instead of a blank row.
        findViewById<TextView>(R.id.organization_token).text = gatewayServerConfiguration.token.ifEmpty {
            context.getString(R.string.gateway_configuration_organization_token_empty)
        }
        findViewById<TextView>(R.id.value_server_port).text = gatewayServerConfiguration.port.toString()
        findViewById<TextView>(R.id.value_server_ip_address).text = gatewayServerConfiguration.address
        // A null TLS flag hides both the label and the value; true or false picks the text below.
        findViewById<TextView>(R.id.label_tls).visibility = if (gatewayServerConfiguration.isTlsEnabled != null) VISIBLE else GONE
        findViewById<TextView>(R.id.value_tls).visibility = if (gatewayServerConfiguration.isTlsEnabled != null) VISIBLE else GONE
        gatewayServerConfiguration.isTlsEnabled?.let {
            when (it) {
                true -> findViewById<TextView>(R.id.value_tls).text = context.getString(R.string.gateway_configuration_server_tls_enabled)
                false -> findViewById<TextView>(R.id.value_tls).text = context.getString(R.string.gateway_configuration_server_tls_disabled)
            }
        }
    }

    private fun updateDHCPEnabled() {
        manageNetworkViewsEnabled(!findViewById<SwitchCompat>(R.id.switch_dhcp).isChecked)
        // Turning the switch on opens the DHCP dialog, and turning it off opens the network dialog
        // with Type.NONE; the fields are toggled right away, and onNetworkConfigurationNotChanged
        // restores them if the dialog is abandoned.
        findViewById<SwitchCompat>(R.id.switch_dhcp).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showDhcpEnabledDialog()
            } else {
                showNetworkConfigDialog()
            }
            manageNetworkViewsEnabled(!isChecked)
        }
    }

    private fun manageKeepScreenOn() {
        // The screen is kept on only while the loading page is shown.
        if (findViewById<ViewFlipper>(R.id.view_flipper).displayedChild != LOADING) {
            activity.stopKeepScreenOn()
        } else {
            activity.keepScreenOn()
        }
    }

    /**
     * The NONE default is what the DHCP switch uses when it is turned off.
     */
    private fun showNetworkConfigDialog(type: EditNetworkConfigurationDialog.Type = EditNetworkConfigurationDialog.Type.NONE) {
        EditNetworkConfigurationDialog(
            activity = activity,
            serial = key.serial,
            currentConfiguration = presenter.networkConfiguration,
            listener = this,
            type = type
        ).show()
    }

    private fun showDhcpEnabledDialog() {
        EnableDhcpDialog(
            activity = activity,
            serial = key.serial,
            currentConfiguration = presenter.networkConfiguration,
            listener = this
        ).show()
    }

    private fun showServerConfigDialog(type: EditServerConfigurationDialog.Type) {
        EditServerConfigurationDialog(
            activity = activity,
            serial = key.serial,
            currentConfiguration = presenter.serverConfiguration,
            listener = this,
            type = type
        ).show()
    }

    override fun onNetworkConfigurationNotChanged() {
        // Detach the listener so restoring the switch does not open any dialog
        findViewById<SwitchCompat>(R.id.switch_dhcp).setOnCheckedChangeListener { _, _ -> }
        // Returns the switch to the stored useDHCP value while the no-op listener is attached, so
        // no second dialog opens.
        findViewById<SwitchCompat>(R.id.switch_dhcp).isChecked = presenter.networkConfiguration.useDHCP
        updateDHCPEnabled()
    }

    override fun onNetworkConfigurationChanged(newConfiguration: GatewayNetworkConfiguration) {
        // The presenter's copy is updated first, so later dialogs open with the new values; the
        // DHCP switch is not changed here.
        presenter.networkConfiguration = newConfiguration
        updateNetworkConfiguration(newConfiguration)
    }

    override fun onOrganizationTokenChanged(token: String) {
        // copy keeps address, port and TLS and replaces only the token.
        presenter.serverConfiguration.copy(token = token).also {
            presenter.serverConfiguration = it
            updateServerConfiguration(it)
        }
    }

    override fun onServerConfigurationChanged(serverIp: String, serverPort: Int, isTlsEnabled: Boolean?) {
        // A null isTlsEnabled is stored as well, which hides the TLS row on redraw.
        presenter.serverConfiguration.copy(address = serverIp, port = serverPort, isTlsEnabled = isTlsEnabled).also {
            presenter.serverConfiguration = it
            updateServerConfiguration(it)
        }
    }

    override fun onDetachedFromWindow() {
        // The presenter is finalized before the view detaches; a later attach runs initView and
        // load again through onAttachedToWindow.
        presenter.finalize()
        super.onDetachedFromWindow()
    }
}
