/*
 * Handle returned by every CloudConnection request so the caller can cancel it.
 */
package pl.miberen.logger.domain.remote

interface CloudCall {
    fun cancel()
}
