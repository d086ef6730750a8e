/*
 * Lets a Kotlin lambda act as the SDK progress callback, passing each Int progress value through
 * unchanged.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnProgressCallback

internal class OnProgressCallbackAdapter(
    private val function: (Int) -> Unit,
) : OnProgressCallback {
    override fun onProgress(progress: Int) {
        function(progress)
    }
}
