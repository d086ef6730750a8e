/*
 * Declares both sides of the conversion ratio dialog: the view gets the result of each step, and
 * the presenter gets the serial, encryption key and numeric password to fetch, save or update the
 * ratio.
 */
package pl.miberen.logger.ui.details.dialogs.convertion

interface ConversionRatioContract {
    interface View {
        fun onChangeConversionRatioSuccess()
        fun onConversionRatioFetched(conversionRatio: Int)
        fun onConversionRatioFetchError()
        fun onError()
        fun onInvalidPassword()
        fun onPasswordFetched(sensorPassword: String?)
        fun dismiss()
    }

    interface Presenter {
        fun fetchPassword(serial: String)
        fun saveSensorPassword(serial: String, password: String)
        fun fetchConversionRatio(serial: String, encryptionKey: String, password: Int)
        fun updateConversionRatio(serial: String, encryptionKey: String, password: Int, conversionRatio: Int)
        fun onCancel()
    }
}
