/*
 * Lets a Kotlin lambda act as the SDK error callback, passing each received Throwable through
 * unchanged.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.OnErrorCallback

internal class OnErrorCallbackAdapter(
    private val function: (Throwable) -> Unit,
) : OnErrorCallback {
    override fun onError(error: Throwable) {
        function(error)
    }
}
