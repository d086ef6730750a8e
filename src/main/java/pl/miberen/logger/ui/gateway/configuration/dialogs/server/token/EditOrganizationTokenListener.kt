/*
 * Receives the new token once the user confirms the dialog's success step.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.token

interface EditOrganizationTokenListener {
    fun onOrganizationTokenChanged(token: String)
}
