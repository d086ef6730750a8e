/*
 * Turns the callback-based name change in DataService into a suspending call: run suspends until
 * the service reports success or an error. The returned BluetoothConnection is kept in a field so
 * cancel() can terminate it while run is still waiting.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.resume
import pl.miberen.logger.domain.usecase.CompletableUseCaseWithParameter

import timber.log.Timber

class ChangeNameUseCase @Inject constructor(private val service: DataService) :
	CompletableUseCaseWithParameter<ChangeNameUseCase.Params>() {
	
	data class Params(val address: String, val encryptionKey: String, val name: String, val password: Int)
	
	private var connection: BluetoothConnection? = null
	
	override fun cancel() {
		connection?.terminate()
	}
	
	override suspend fun run(params: Params): Unit {
		Timber.i("Changing name for device: %s", params.address)
		// run returns only after one of the callbacks fires; a service error is rethrown from run
		// to the caller.
		return suspendCoroutine {
			connection = service.changeName(params.address, params.encryptionKey, params.name, params.password,
					onSuccess = { it.resume() },
					onError = { error -> it.resumeWithException(error) }
			)
		}
	}
	
}
