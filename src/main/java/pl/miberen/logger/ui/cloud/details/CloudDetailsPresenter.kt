/*
 * Presenter for the cloud sensor details screen. load tells the view that connecting has started.
 * If a cloud authorization is stored, it asks GetSensorByIdUseCase for the sensor identified by
 * the key's organization and sensor ids and forwards either the result or an error to the view. If
 * no authorization is stored, it replaces the screen with the login key and keeps no history.
 * finalize disposes the use case and clears the measurement cache.
 */
package pl.miberen.logger.ui.cloud.details

import flow.Flow
import javax.inject.Inject
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorByIdUseCase
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache
import pl.miberen.logger.ui.cloud.login.CloudLoginKey
import pl.miberen.logger.utils.setWithoutHistory
import timber.log.Timber

class CloudDetailsPresenter @Inject constructor(private val view: CloudDetailsContract.View,
                                                private val key: CloudDetailsKey,
                                                private val flow: Flow) : CloudDetailsContract.Presenter {

    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var measurementCache: MeasurementCache

    @Inject
    lateinit var getSensorByIdUseCase: GetSensorByIdUseCase

    override fun load() {
        view.onConnectStart()
        connect()
    }

    override fun onBackPressed() {
        // When Flow cannot go back, nothing happens except a warning in the log.
        if (!flow.goBack()) {
            Timber.w("Flow tried to go back but couldn't")
        }
    }

    private fun connect() {
        val cloudAuthorization = persistenceManager.cloudAuthorization
        if (cloudAuthorization == null) {
            redirectToLogin()
        } else {
            // The success callback destructures the result into the sensor and its details.
            getSensorByIdUseCase.invoke(GetSensorByIdUseCase.Params(cloudAuthorization, key.organizationId, key.sensorId),
                    { (sensor, sensorDetails) -> view.onConnected(sensor, sensorDetails) },
                    { exception ->
                        Timber.w(exception, "Exception during processing measurements")
                        view.onConnectError()
                    })
        }
    }

    private fun redirectToLogin() {
        flow.setWithoutHistory(CloudLoginKey())
    }

    override fun finalize() {
        getSensorByIdUseCase.dispose()
        measurementCache.clear()
    }
}
