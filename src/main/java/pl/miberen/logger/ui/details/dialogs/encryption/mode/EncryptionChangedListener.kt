/*
 * Callback the encryption dialog uses to report a finished encryption change.
 */
package pl.miberen.logger.ui.details.dialogs.encryption.mode

interface EncryptionChangedListener {
    fun onEncryptionModeChanged(isEncryptionOn: Boolean, newEncryptionKey: String)
}
