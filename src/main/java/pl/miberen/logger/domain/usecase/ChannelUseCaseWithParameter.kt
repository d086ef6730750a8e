/*
 * Streams the values that run produces to callbacks. invoke takes the current channel and starts a
 * second coroutine in which run fills that channel. It then forwards each received item to
 * onSuccess on the main dispatcher. A failure either closes the channel with the error or reports
 * it to onError, and both paths replace the field with a fresh unlimited channel. dispose calls
 * the cancel hook, then cancels the consuming job.
 */
package pl.miberen.logger.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.miberen.logger.domain.doNothing

abstract class ChannelUseCaseWithParameter<P, R> {

    /**
     * With unlimited capacity, run's sends never suspend while waiting for the consumer.
     */
    private var channel = Channel<R>(Channel.UNLIMITED)
    private var job: Job? = null

    /**
     * Main use case operation
     */
    abstract suspend fun run(parameter: P, channel: Channel<R>)

    private fun requestPopulatingChannel(parameter: P) {
        // This keeps the exact channel that invoke is reading, so run fills it even if the field
        // is later replaced.
        val current = channel
        GlobalScope.launch(Dispatchers.Default) {
            try {
                run(parameter, current)
            } catch (throwable: Exception) {
                // Closing with the throwable makes the for loop in invoke rethrow it, which sends
                // the error to onError.
                current.close(throwable)
                channel = Channel(Channel.UNLIMITED)
            }
        }
    }

    /**
     * Cancellation hook; does nothing by default
     */
    internal open fun cancel(): Unit = doNothing()

    /**
     * Disposes use case
     */
    fun dispose() {
        cancel()
        job?.cancel()
    }

    /**
     * Executes use case asynchronously. All operations are performed in separate coroutine scope.
     */
    operator fun invoke(
        parameter: P,
        onSuccess: (R) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        job = GlobalScope.launch(Dispatchers.Default) {
            try {
                val current = channel
                requestPopulatingChannel(parameter)
                // The loop ends only once the channel is closed.
                for (result in current) {
                    launch(Dispatchers.Main) { onSuccess(result) }
                }
            } catch (throwable: Exception) {
                launch(Dispatchers.Main) { onError(throwable) }
                channel = Channel(Channel.UNLIMITED)
            }
        }
    }
}
