package pl.miberen.logger.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.miberen.logger.domain.doNothing

abstract class UseCase<out R> {

  private var job: Job? = null

  /**
   * Main use case operation
   */
  abstract suspend fun run(): R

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
    onSuccess: (R) -> Unit,
    onError: (Throwable) -> Unit
  ) {
    // Run and both callbacks start on Main, so run must not block.
    job = GlobalScope.launch(Dispatchers.Main) {
      try {
        val result = run()
        // Exceptions thrown by onSuccess, and cancellation by dispose, are also reported through
        // onError.
        onSuccess(result)
      } catch (throwable: Exception) {
        onError(throwable)
      }
    }
  }
}
