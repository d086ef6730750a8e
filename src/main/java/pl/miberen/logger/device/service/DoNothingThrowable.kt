/*
 * A reusable singleton (Throwable) -> Unit that passes every throwable to doNothing.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.doNothing

internal object DoNothingThrowable : (Throwable) -> Unit {

    override fun invoke(value: Throwable) = doNothing(value)
}
