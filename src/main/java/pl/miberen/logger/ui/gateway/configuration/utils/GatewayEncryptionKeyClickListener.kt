/*
 * Callback that reports which key slot's edit icon was tapped.
 */
package pl.miberen.logger.ui.gateway.configuration.utils

interface GatewayEncryptionKeyClickListener {
    fun onEncryptionKeyEditClicked(position: Int)
}
