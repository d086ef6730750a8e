/*
 * Looks up the stored password for one sensor address through PersistenceManager. The result is
 * nullable, so callers must handle null.
 */
package pl.miberen.logger.domain.usecase.persistence

import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

class GetSensorPasswordUseCase @Inject constructor(private val persistenceManager: PersistenceManager) :
    UseCaseWithParameter<String, String?>() {
    override suspend fun run(address: String): String? {
        return persistenceManager.getSensorPassword(address)
    }
}
