package pl.miberen.logger.device.service

import pl.miberen.sdk.api.connection.OnProgressCallback

/**
 * Progress for the second firmware update stage; the property shares its name with the overridden
 * method.
 */
internal class StartFirmwareUpdateSecondProgressCallback(
    private val onProgress: (Int) -> Unit,
) : OnProgressCallback {
    override fun onProgress(progress: Int) {
        // Explicit invoke: a plain call would resolve to this method itself
        onProgress.invoke(progress)
    }
}
