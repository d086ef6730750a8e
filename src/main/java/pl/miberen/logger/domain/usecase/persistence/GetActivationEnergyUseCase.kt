/*
 * Exposes the activation energy held by PersistenceManager as a suspending use case, which
 * CalculateKineticUseCase reads before each calculation.
 */
package pl.miberen.logger.domain.usecase.persistence

import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.UseCase

class GetActivationEnergyUseCase @Inject constructor(
    private val persistenceManager: PersistenceManager
) : UseCase<Double>() {
    override suspend fun run(): Double = persistenceManager.activationEnergy
}
