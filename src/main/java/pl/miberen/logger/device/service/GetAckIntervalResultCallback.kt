/*
 * Adapts an SDK result callback carrying an Int to a plain (Int) -> Unit lambda, with no range
 * check.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback

/**
 * Passes the acknowledgement interval through unchanged.
 */
internal class GetAckIntervalResultCallback(private val onSuccess: (Int) -> Unit) :
    OnConnectionResultCallback<Int> {

    override fun onResult(it: Int) = onSuccess(it)
}
