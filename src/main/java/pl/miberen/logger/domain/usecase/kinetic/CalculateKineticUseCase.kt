/*
 * Builds a mean kinetic model for the records in one slot between from and to. It first reads the
 * stored activation energy, then passes it to a new MeanKineticCalculator that does the
 * calculation.
 */
package pl.miberen.logger.domain.usecase.kinetic

import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.threeten.bp.LocalDateTime
import pl.miberen.logger.domain.kinetic.MeanKineticCalculator
import pl.miberen.logger.domain.kinetic.MeanKineticModel
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.usecase.UseCaseWithParameter
import pl.miberen.logger.domain.usecase.persistence.GetActivationEnergyUseCase

class CalculateKineticUseCase @Inject constructor() :
    UseCaseWithParameter<CalculateKineticUseCase.Params, MeanKineticModel?>() {
    /**
     * This is a field-injected lateinit property, so it must be set before run is called, or
     * reading it throws.
     */
    @Inject
    lateinit var getActivationEnergyUseCase: GetActivationEnergyUseCase

    override suspend fun run(params: Params): MeanKineticModel? {
        val activationEnergy = getActivationEnergyUseCase.run()
        val model = MeanKineticCalculator(activationEnergy)
        // GlobalScope.async runs calculate on Dispatchers.Default, off the caller's dispatcher.
        // Await suspends run until that result, which may be null, is ready.
        return GlobalScope.async {
            model.calculate(
                params.records,
                params.slot,
                params.from,
                params.to
            )
        }.await()
    }

    data class Params(
        val records: List<MeasurementBundle>,
        val slot: Int,
        val from: LocalDateTime,
        val to: LocalDateTime
    )
}
