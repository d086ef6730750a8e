/*
 * Relays export events to callbacks stored per owner key, so registering the same owner again
 * replaces its callback and unregistering with that key stops delivery.
 */
package pl.miberen.logger.export

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import pl.miberen.logger.di.scope.ForApplication

@ForApplication
class ExportObservable @Inject constructor() {
    private val observers = ConcurrentHashMap<Any, ((ExportEvents) -> Unit)>()

    fun register(observer: Any, onUpdated: ((ExportEvents) -> Unit)) {
        observers[observer] = onUpdated
    }

    fun send(event: ExportEvents) {
        // Callbacks run in turn on the sender's thread.
        observers.values.forEach { it(event) }
    }

    fun unregister(observer: Any) {
        observers.remove(observer)
    }
}
