/*
 * Receives the new password after the dialog saves it.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.change

interface ChangePasswordListener {
    fun onPasswordChanged(password: String)
}
