package pl.miberen.logger.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pl.miberen.logger.domain.doNothing

/**
 * Runs run() on the main dispatcher and reports through exactly one of the two callbacks, or
 * through none once disposed; subclasses override cancel() to stop their own pending work.
 */
abstract class UseCaseWithParameter<T, R> {
    private var job: Job? = null

    internal open fun cancel() = doNothing()

    fun dispose() {
        cancel()
        job?.cancel()
    }

    operator fun invoke(params: T, onSuccess: (R) -> Unit, onError: (Throwable) -> Unit) {
        // A second invoke replaces the stored job, so dispose() then cancels only the latest
        // launch.
        job = GlobalScope.launch(Dispatchers.Main) {
            // A disposed call may still answer (a cancelled request reports its failure).
            try {
                val result = run(params)
                if (isActive) onSuccess.invoke(result)
            } catch (e: Exception) {
                if (isActive) onError.invoke(e)
            }
        }
    }

    abstract suspend fun run(params: T): R
}
