/*
 * Opens a sensor connection through DataService and, once details and measurement bundles arrive,
 * computes aggregates in the background before delivering a SensorData on the main dispatcher. The
 * caller's callbacks are stored in fields during invoke, so invoke must run before handleSuccess
 * can use them. Progress and service errors are passed through runOnUI.
 */
package pl.miberen.logger.domain.usecase.sensor

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.DataService
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SensorDetails
import pl.miberen.logger.domain.runOnUI
import pl.miberen.logger.domain.usecase.aggregate.CalculateAggregateUseCase

import timber.log.Timber

/**
 * Connects to a sensor using the [dataService] and calculates the aggregate from all bundles using [calculateAggregateUseCase].
 */
class ConnectToSensorUseCase @Inject constructor(private val dataService: DataService) {
	
	@Inject
	lateinit var calculateAggregateUseCase: CalculateAggregateUseCase
	
	private var connection: BluetoothConnection? = null
	/**
	 * Reassigned on every invoke, so a second invoke replaces the callbacks used by a
	 * still-pending handleSuccess.
	 */
	private lateinit var onSuccess: (SensorData) -> Unit
	private lateinit var onError: (throwable: Throwable) -> Unit
	
	fun cancel() {
		connection?.terminate()
	}
	
	operator fun invoke(
		serial: String,
		encryptionKey: String,
		onProgress: (progress: Pair<Int, Boolean?>) -> Unit,
		onSuccess: (SensorData) -> Unit,
		onError: (throwable: Throwable) -> Unit
	) {
		Timber.i("Loading data for device: %s", serial)
		try {
			this.onSuccess = onSuccess
			this.onError = onError
			connection = dataService.connect(serial, encryptionKey,
					onProgress.runOnUI(),
					onSuccess = ::handleSuccess,
					onError = onError.runOnUI()
			)
		} catch (e: Exception) {
			// Errors thrown synchronously by connect go straight to onError on the caller's
			// thread, without runOnUI.
			onError(e)
		}
	}
	
	private fun handleSuccess(sensorDetailsWithData: Pair<SensorDetails, List<MeasurementBundle>>) {
		val (sensorDetails, bundles) = sensorDetailsWithData
		try {
			// Runs in GlobalScope on the default dispatcher; cancel() terminates only the
			// connection, not this job.
			val aggregateDeferred = GlobalScope.async {
				val aggregates = calculateAggregateUseCase.run(
						CalculateAggregateUseCase.Params(bundles, sensorDetails.period))
				SensorData(sensorDetails, bundles, aggregates)
			}
			GlobalScope.launch(Dispatchers.Main) {
				val sensorData = try {
					// An exception from aggregation surfaces here and goes to onError instead of
					// onSuccess.
					aggregateDeferred.await()
				} catch (e: Exception) {
					onError(e)
					return@launch
				}
				onSuccess(sensorData)
			}
		} catch (e: Exception) {
			onError(e)
		}
	}
	
}
