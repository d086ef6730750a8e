/*
 * Sends the dialog's key list to the gateway with the password stored for its serial, and turns
 * the outcome into one of three View callbacks. A stored password must exist before
 * editEncryptionKey runs, since a missing one throws at the non-null assertion. Password storage
 * is also exposed so the dialog can drop a rejected password and save a replacement.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.encryption

import javax.inject.Inject

import pl.miberen.logger.domain.InvalidPasswordException
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.sensor.gateway.SetGatewayEncryptionKeysUseCase

import timber.log.Timber

class EditEncryptionKeyPresenter @Inject constructor(private val view: EditEncryptionKeyContract.View) :
    EditEncryptionKeyContract.Presenter {

    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var setGatewayEncryptionKeysUseCase: SetGatewayEncryptionKeysUseCase

    override fun editEncryptionKey(serial: String, keys: List<String>) {
        setGatewayEncryptionKeysUseCase.invoke(
            SetGatewayEncryptionKeysUseCase.Params(
                serial,
                persistenceManager.getGatewayPassword(serial)!!,
                keys
            ),
            { view.onEncryptionKeyChanged() },
            {
                Timber.w(it, "Exception during setting gateway encryption keys")
                // Only an InvalidPasswordException leads to password entry; every other error gets
                // the retry panel.
                if (it is InvalidPasswordException) {
                    view.onInvalidPassword()
                } else {
                    view.onEncryptionKeyChangeFailure()
                }
            }
        )
    }

    override fun onCancel() {
        setGatewayEncryptionKeysUseCase.dispose()
    }

    override fun saveGatewayPassword(serial: String, password: String) {
        persistenceManager.putGatewayPassword(serial, password)
    }

    override fun removeGatewayPassword(serial: String) {
        persistenceManager.removeGatewayPassword(serial)
    }
}
