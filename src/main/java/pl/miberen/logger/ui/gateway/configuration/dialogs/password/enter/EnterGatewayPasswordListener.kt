/*
 * Callbacks for the outcome of the gateway password prompt.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.enter

interface EnterGatewayPasswordListener {
    fun onPasswordEntered(password: String)
    fun onPasswordNotProvided()
}
