/*
 * Delivers the transfer limit returned by the SDK to a Kotlin lambda as the domain
 * TransferLimitConfiguration. The SDK class has the same simple name, so it is imported under the
 * NBTransferLimit alias to keep the two types apart.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.logger.domain.model.TransferLimitConfiguration
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration as NBTransferLimit

/**
 * Passes the SDK transfer limit result through TransferLimitConfigurationMapper.
 */
internal class TransferLimitConnectionCallback(
    private val onSuccess: (TransferLimitConfiguration) -> Unit,
) : OnConnectionResultCallback<NBTransferLimit> {
    override fun onResult(result: NBTransferLimit) {
        onSuccess(TransferLimitConfigurationMapper.map(result))
    }
}
