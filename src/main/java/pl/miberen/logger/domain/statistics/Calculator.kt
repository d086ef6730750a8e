/*
 * Records are fed one by one to next; calculate reports what was accumulated.
 */
package pl.miberen.logger.domain.statistics

import pl.miberen.logger.domain.model.MeasurementBundle

interface Calculator<T> {
    fun next(record: MeasurementBundle)
    fun calculate(): T
}
