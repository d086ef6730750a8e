/*
 * Forwards the Int conversion ratio from the SDK result callback to the success lambda untouched.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback

internal class GetPulseCountConversionRatioResultCallback(private val onSuccess: (Int) -> Unit) :
    OnConnectionResultCallback<Int> {

    override fun onResult(it: Int) = onSuccess(it)
}
