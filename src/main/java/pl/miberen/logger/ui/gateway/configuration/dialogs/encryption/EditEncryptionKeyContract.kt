/*
 * Pairs the dialog's callbacks for success, failure and a rejected password with the presenter's
 * calls to send keys and to store or drop a gateway password.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.encryption

interface EditEncryptionKeyContract {

    interface View {
        fun onEncryptionKeyChanged()
        fun onEncryptionKeyChangeFailure()
        fun onInvalidPassword()
    }

    interface Presenter {
        fun editEncryptionKey(serial: String, keys: List<String>)
        fun onCancel()
        fun saveGatewayPassword(serial: String, password: String)
        fun removeGatewayPassword(serial: String)
    }
}
