/*
 * Converts NB-IoT transfer-limit settings between the domain model and the SDK type, in both
 * directions.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.TransferLimitConfiguration
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration as NBTransferLimit

object TransferLimitConfigurationMapper {

    fun map(model: TransferLimitConfiguration) =
        NBTransferLimit(model.transferLimit, model.transferLimitTimer)

    fun map(model: NBTransferLimit): TransferLimitConfiguration {
        // Either value at zero gives the disabled constant. For example, (0, 60) and (500, 0) both
        // map to disabled, and only a pair like (500, 60) is kept.
        return if (model.transferLimit == 0) {
            TransferLimitConfiguration.disabled
        } else if (model.transferLimitTimer == 0) {
            TransferLimitConfiguration.disabled
        } else {
            TransferLimitConfiguration(model.transferLimit, model.transferLimitTimer)
        }
    }
}
