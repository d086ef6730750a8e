/*
 * Converts the SDK APN configuration into the domain APNConfiguration and passes it to the success
 * lambda.
 */
package pl.miberen.logger.device.service

import pl.miberen.logger.domain.model.APNConfiguration
import pl.miberen.logger.domain.model.AutomaticAPNConfiguration
import pl.miberen.logger.domain.model.ManualAPNConfiguration
import pl.miberen.sdk.api.connection.OnConnectionResultCallback
import pl.miberen.sdk.api.connection.nbiot.ApnConfiguration

internal class GetApnResultCallback(private val onSuccess: (APNConfiguration) -> Unit) :
    OnConnectionResultCallback<ApnConfiguration> {

    override fun onResult(apnConfiguration: ApnConfiguration) {
        // The discovery flag is checked first, so with automatic discovery any apn value is
        // dropped; in manual mode a null apn becomes an empty string.
        onSuccess(
            if (apnConfiguration.isAutomaticDiscovery) AutomaticAPNConfiguration()
            else ManualAPNConfiguration(apnConfiguration.apn ?: "")
        )
    }
}
