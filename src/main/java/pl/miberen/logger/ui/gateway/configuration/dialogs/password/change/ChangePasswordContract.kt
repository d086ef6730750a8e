/*
 * Pairs a view, told of success, a wrong old password or failure, with a presenter that changes,
 * stores or removes a gateway's password.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.change

interface ChangePasswordContract {

    interface View {
        fun onPasswordChanged()
        fun onInvalidPassword()
        fun onPasswordChangeFailure()
    }

    interface Presenter {
        fun removeGatewayPassword(serial: String)
        fun changePassword(serial: String, password: String, newPassword: String)
        fun saveGatewayPassword(serial: String, password: String)
        fun onCancel()
    }
}
