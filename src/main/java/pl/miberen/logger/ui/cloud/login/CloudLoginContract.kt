/*
 * Defines the two-way contract for the cloud login screen: the view shows login outcomes, the URL
 * dialog and toasts, while the presenter handles login, navigation and the custom server URL.
 */
package pl.miberen.logger.ui.cloud.login

interface CloudLoginContract {
    interface View {
        fun onInvalidCredentials()
        fun onLoginError()
        fun onLoginSuccess()

        /**
         * A null customUrl leaves the dialog's field empty.
         */
        fun showCustomMiberenCloudUrlDialog(customUrl: String?)

        fun showInvalidUrlToast()
    }

    interface Presenter {
        fun redirectToCloudSensors()
        fun login(login: String, password: String, saveCredentials: Boolean)

        fun clearCustomMiberenCloudUrl()
        fun updateCustomMiberenCloudUrl(url: String)
        fun goBack()

        fun handleLogoClick()
    }
}
