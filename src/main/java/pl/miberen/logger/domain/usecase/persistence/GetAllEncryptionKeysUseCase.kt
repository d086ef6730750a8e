/*
 * Returns PersistenceManager's stored encryption keys as a string-to-string map, adding no
 * filtering, defaulting or error handling of its own.
 */
package pl.miberen.logger.domain.usecase.persistence

import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.UseCase

class GetAllEncryptionKeysUseCase @Inject constructor(private val persistenceManager: PersistenceManager) : UseCase<Map<String, String>>() {
    override suspend fun run(): Map<String, String> {
        return persistenceManager.encryptionKeys
    }
}
