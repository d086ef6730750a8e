/*
 * Declares the fetcher the UI drives and the listener it reports to; every fetch result and error
 * arrives through Listener callbacks, not return values.
 */
package pl.miberen.logger.ui.cloud.sensors.utils

import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Location
import pl.miberen.logger.ui.cloud.sensors.utils.location.LocationNode
import pl.miberen.logger.ui.cloud.sensors.utils.sensors.SensorFilter

interface SensorFetcherContract {
    interface SensorFetcher {
        /**
         * forceReload restarts paging from the first page instead of continuing after the last
         * loaded one.
         */
        fun getNextSensors(
            authorization: Authorization,
            organizationId: Int,
            sensorFilter: SensorFilter,
            forceReload: Boolean
        )

        fun getOrganizationSensors(authorization: Authorization, organizationId: Int)

        /**
         * Stops the requests running, so none of them reports to the listener.
         */
        fun dispose()

        fun hasSelectedLocation(): Boolean

        fun register(listener: Listener)

        fun saveStoredNode(location: Location)

        fun update(authorization: Authorization)
    }

    interface Listener {
        /**
         * filteredParentNode defaults to null, so callers reporting an unfiltered list can omit
         * it.
         */
        fun onInitialSensorBundle(
            devices: List<Pair<Sensor, CloudSensorDetails>>,
            organizationId: Int,
            isLastPage: Boolean,
            filteredParentNode: LocationNode? = null
        )

        fun onNextSensorBundle(
            devices: List<Pair<Sensor, CloudSensorDetails>>,
            isLastPage: Boolean
        )

        fun onSensorFetchError(throwable: Throwable)

        /**
         * Receives refreshed entries for already loaded sensors, one call per refreshed page.
         */
        fun onSensorsRefresh(devices: List<Pair<Sensor, CloudSensorDetails>>)
    }
}
