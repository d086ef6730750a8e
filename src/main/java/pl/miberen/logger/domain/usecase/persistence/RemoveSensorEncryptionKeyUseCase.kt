/*
 * Deletes the encryption key stored for one sensor address through PersistenceManager. Callers see
 * only completion or a thrown error, since nothing is returned.
 */
package pl.miberen.logger.domain.usecase.persistence

import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter

class RemoveSensorEncryptionKeyUseCase @Inject constructor(private val persistenceManager: PersistenceManager) : CompletableUseCaseWithParameter<String>() {
    override suspend fun run(address: String) {
        persistenceManager.removeEncryptionKey(address)
    }
}
