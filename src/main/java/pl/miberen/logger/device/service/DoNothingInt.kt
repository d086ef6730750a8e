/*
 * A reusable singleton (Int) -> Unit that passes every value to doNothing.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.doNothing

internal object DoNothingInt : (Int) -> Unit {

    override fun invoke(value: Int) = doNothing(value)
}
