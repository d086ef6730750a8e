/*
 * Callbacks SetKeyDialog uses after a successful key save and when reset is chosen.
 */
package pl.miberen.logger.ui.sensors.dialogs.encryption.key.set

interface SetKeyDialogListener {

    fun onEncryptionKeyUpdated()

    fun onShowRestoreDefaultsDialog(address: String)

}
