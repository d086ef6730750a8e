/*
 * Converts between the SDK's UUIDConfiguration and the domain TokenMode in both directions,
 * constant by constant, so passing a value through both overloads gives back the original.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.TokenMode
import pl.miberen.sdk.api.connection.nbiot.UUIDConfiguration

internal object TokenModeMapper {
    internal fun map(model: UUIDConfiguration): TokenMode {
        return when (model) {
            UUIDConfiguration.IMEI_AS_UUID -> TokenMode.IMEI_AS_UUID
            UUIDConfiguration.CUSTOM_UUID -> TokenMode.CUSTOM_UUID
        }
    }

    internal fun map(model: TokenMode): UUIDConfiguration {
        return when (model) {
            TokenMode.IMEI_AS_UUID -> UUIDConfiguration.IMEI_AS_UUID
            TokenMode.CUSTOM_UUID -> UUIDConfiguration.CUSTOM_UUID
        }
    }
}
