/*
 * Defines the two sides of a dialog that reads and changes a sensor's transfer limit. The
 * presenter takes a serial, an encryption key and a numeric password. It reports each outcome back
 * through one View callback: password fetched, limit fetched, invalid password, get or set error,
 * or success.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer

import pl.miberen.logger.domain.model.TransferLimitConfiguration

interface NBIoTTransferLimitContract {

    interface View {
        fun onGetTransferLimitError()
        fun onInvalidPassword()
        /**
         * When this is null, the dialog asks the user for a password. A non-null value is used
         * straight away to fetch the limit.
         */
        fun onPasswordFetched(sensorPassword: String?)
        fun onSetTransferLimitError()
        fun onSuccess()
        fun dismiss()
        fun onTransferLimitFetched(transferLimitConfiguration: TransferLimitConfiguration)
    }

    interface Presenter {
        fun onCancel()
        fun changeTransferLimit(
            serial: String,
            encryptionKey: String,
            password: Int,
            transferLimitConfiguration: TransferLimitConfiguration
        )

        fun fetchPassword(serial: String)
        fun fetchTransferLimit(
            serial: String,
            encryptionKey: String,
            password: Int
        )

        fun saveSensorPassword(serial: String, password: String)
    }

}
