/*
 * Stores an encryption key for a sensor address through PersistenceManager. Params bundles both
 * strings because this CompletableUseCaseWithParameter takes a single parameter and returns
 * nothing.
 */
package pl.miberen.logger.domain.usecase.persistence

import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter

class SaveSensorEncryptionKeyUseCase @Inject constructor(private val persistenceManager: PersistenceManager) :
    CompletableUseCaseWithParameter<SaveSensorEncryptionKeyUseCase.Params>() {
    override suspend fun run(params: Params) {
        persistenceManager.putEncryptionKey(params.address, params.encryptionKey)
    }

    data class Params(val address: String, val encryptionKey: String)
}
