/*
 * Pairs each SDK progress value with false; ConnectDownloadResultCallback sends the final pair
 * with true.
 */
package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnProgressCallback

internal class ConnectProgressCallback(private val onProgress: (Pair<Int, Boolean>) -> Unit) : OnProgressCallback {

    override fun onProgress(progress: Int) {
        onProgress.invoke(progress to false)
    }
}
