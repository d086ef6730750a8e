/*
 * Returns PersistenceManager's list of default encryption keys as a plain list, whereas
 * GetAllEncryptionKeysUseCase returns a map.
 */
package pl.miberen.logger.domain.usecase.persistence

import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.UseCase

class GetDefaultEncryptionKeysUseCase @Inject constructor(private val persistenceManager: PersistenceManager) : UseCase<List<String>>() {
    override suspend fun run(): List<String> {
        return persistenceManager.defaultEncryptionKeys
    }
}
