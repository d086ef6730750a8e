/*
 * Wraps an SDK NetworkCall as the domain CloudCall and forwards cancel() straight to it.
 */
package pl.miberen.logger.remote

import pl.miberen.cloud.sdk.api.NetworkCall
import pl.miberen.logger.domain.remote.CloudCall

data class AndroidCloudCall(
    val call: NetworkCall
) : CloudCall {
    override fun cancel() {
        call.cancel()
    }
}
