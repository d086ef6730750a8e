/*
 * Stores a sensor password for a serial through PersistenceManager. Params pairs the two strings
 * because this CompletableUseCaseWithParameter accepts one parameter object and returns nothing.
 */
package pl.miberen.logger.domain.usecase.persistence

import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter

class SaveSensorPasswordUseCase @Inject constructor(private val persistenceManager: PersistenceManager) :
    CompletableUseCaseWithParameter<SaveSensorPasswordUseCase.Params>() {
    override suspend fun run(params: Params) {
        persistenceManager.putSensorPassword(params.serial, params.password)
    }

    data class Params(val serial: String, val password: String)
}
