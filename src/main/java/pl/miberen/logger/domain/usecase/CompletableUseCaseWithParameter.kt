package pl.miberen.logger.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.miberen.logger.domain.doNothing

abstract class CompletableUseCaseWithParameter<T> {

  private var job: Job? = null

  /**
   * Main use case operation
   */
  abstract suspend fun run(params: T)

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
    params: T,
    onSuccess: () -> Unit,
    onError: (Throwable) -> Unit
  ) {
    // Starts on Main, so run must switch dispatcher itself for blocking work.
    job = GlobalScope.launch(Dispatchers.Main) {
      try {
        run(params)
        // Inside the try, so exceptions from onSuccess and cancellation by dispose also reach
        // onError.
        onSuccess()
      } catch (throwable: Exception) {
        onError(throwable)
      }
    }
  }
}
