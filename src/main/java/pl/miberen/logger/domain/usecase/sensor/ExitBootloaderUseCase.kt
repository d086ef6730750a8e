/*
 * Suspends run until DataService reports that the device at the given address has left the
 * bootloader, then resumes normally or with the reported error. The connection is stored so
 * cancel() can terminate it mid-wait.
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

class ExitBootloaderUseCase @Inject constructor(
	private val service: DataService
) : CompletableUseCaseWithParameter<String>() {
	
	private var connection: BluetoothConnection? = null
	
	override fun cancel() {
		connection?.terminate()
	}
	
	/**
	 * The parameter is the bare device address rather than a Params object.
	 */
	override suspend fun run(address: String): Unit {
		Timber.i("Exiting bootloader for device: %s", address)
		return suspendCoroutine {
			connection = service.exitBootloader(address, onSuccess = { it.resume() }, onError = { error ->
				it.resumeWithException(error)
			})
		}
	}
	
}
