/*
 * Runs a subclass's run in the background to fill an unbounded channel, while invoke reads that
 * same channel and hands each element to onSuccess on the main dispatcher. A failure closes the
 * channel, reaches onError, and leaves a fresh channel for the next invoke. dispose cancels only
 * the reading job, not the producer coroutine.
 */
package pl.miberen.logger.domain.usecase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.miberen.logger.domain.doNothing

abstract class ChannelUseCase<R> {
    private var job: Job? = null
    var channel = Channel<R>(capacity = Channel.UNLIMITED)

    abstract suspend fun run(channel: Channel<R>)

    // On failure the current channel is closed with the error and replaced by a fresh one.
    private fun requestPopulatingChannel() {
        // The producer writes to this snapshot, so replacing the field later doesn't redirect it.
        val current = channel
        GlobalScope.launch(Dispatchers.Default) {
            try {
                run(current)
            } catch (ex: Exception) {
                // Closing with the cause makes the reader's loop over this channel rethrow it,
                // which routes it to onError.
                current.close(ex)
                channel = Channel(Channel.UNLIMITED)
            }
        }
    }

    internal open fun cancel() = doNothing()

    fun dispose() {
        cancel()
        job?.cancel()
    }

    operator fun invoke(onSuccess: (R) -> Unit, onError: (Throwable) -> Unit) {
        job = GlobalScope.launch(Dispatchers.Default) {
            try {
                // This is read before the producer starts, so both use the same channel.
                val current = channel
                requestPopulatingChannel()
                // The loop ends only when the channel is closed.
                for (elem in current) {
                    launch(Dispatchers.Main) {
                        onSuccess(elem)
                    }
                }
            } catch (ex: CancellationException) {
                // Disposed: the channel stays, as the next invoke's scan and loop may share it already.
                throw ex
            } catch (ex: Exception) {
                launch(Dispatchers.Main) {
                    onError(ex)
                }
                channel = Channel(Channel.UNLIMITED)
            }
        }
    }
}
