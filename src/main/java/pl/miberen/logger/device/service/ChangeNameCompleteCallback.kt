/*
 * Forwards each SDK onComplete notification unchanged to the supplied no-argument success lambda.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback

internal class ChangeNameCompleteCallback(private val onSuccess: () -> Unit) : OnConnectionCompleteCallback {

    override fun onComplete() = onSuccess()
}
