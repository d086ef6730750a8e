package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration

/**
 * Passes the SDK transfer limit result through TransferLimitConfigurationMapper; the RESULT type
 * parameter is unused.
 */
internal class TransferLimitConnectionCallback<RESULT>(
    private val onSuccess: (TransferLimitConfiguration?) -> Unit,
) : OnConnectionResultCallback<TransferLimitConfiguration> {
    override fun onResult(result: TransferLimitConfiguration) {
        // onSuccess receives a nullable value, so callers must handle a null mapping.
        onSuccess(TransferLimitConfigurationMapper.map(result))
    }
}
