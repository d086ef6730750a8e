package pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp

/**
 * Told only when the user cancels; success is shown inside the dialog itself.
 */
interface EnableDhcpListener {
    fun onDhcpEnableFailure()
}
