package pl.miberen.logger.domain.usecase.persistence

import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.UseCase

/**
 * The set's element type is nullable, so callers must handle null entries.
 */
class GetAllEncryptionKeysUseCase @Inject constructor(private val persistenceManager: PersistenceManager) : UseCase<Set<String?>>() {
    override suspend fun run(): Set<String?> {
        return persistenceManager.getEncryptionKeys()
    }
}
