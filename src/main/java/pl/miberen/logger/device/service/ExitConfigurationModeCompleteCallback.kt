/*
 * Adapts the SDK completion callback by calling the supplied no-argument success lambda on every
 * onComplete.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback

internal class ExitConfigurationModeCompleteCallback(private val onSuccess: () -> Unit) :
    OnConnectionCompleteCallback {

    override fun onComplete() = onSuccess()
}
