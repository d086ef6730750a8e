/*
 * Turns a list of measurement bundles into aggregate results. Each bundle is fed, in list order,
 * to an AggregateCalculator built with the given period, and calculate() then produces the
 * returned AggregateResults.
 */
package pl.miberen.logger.domain.usecase.aggregate

import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.statistics.AggregateCalculator
import pl.miberen.logger.domain.statistics.AggregateResults
import pl.miberen.logger.domain.usecase.UseCaseWithParameter

class CalculateAggregateUseCase @Inject constructor() : UseCaseWithParameter<CalculateAggregateUseCase.Params, AggregateResults>() {
    data class Params(
            val records: List<MeasurementBundle>,
            val period: Int
    )

    override suspend fun run(params: Params): AggregateResults {
        val calculator = AggregateCalculator(params.period)
        /**
         * GlobalScope.async with no dispatcher runs the loop on Dispatchers.Default, so the base
         * class's Main-dispatcher coroutine only suspends on await() here and is not blocked by
         * the loop.
         */
        return GlobalScope.async {
            for (bundle in params.records) {
                calculator.next(bundle)
            }
            calculator.calculate()
        }.await()
    }
}
