/*
 * A callback that receives the accepted server address, port and TLS flag.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration

interface EditServerConfigurationListener {
    fun onServerConfigurationChanged(serverIp: String, serverPort: Int, isTlsEnabled: Boolean?)
}
