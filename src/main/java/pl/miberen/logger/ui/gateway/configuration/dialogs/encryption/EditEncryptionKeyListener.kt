/*
 * Receives the slot index and new key once the gateway accepts them.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.encryption

interface EditEncryptionKeyListener {
    fun onEncryptionKeyEdited(position: Int, newEncryptionKey: String)
}
