/*
 * Declares the contract between the cloud sensors screen and its presenter. The view side takes
 * sensor lists paired with their cloud details, organization lists and error signals. The
 * presenter side starts and stops loading, reloads pages and opens a sensor's details screen.
 * Listener groups the toolbar, location-choice and sensor callbacks into one type.
 */
package pl.miberen.logger.ui.cloud.sensors

import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Organization
import pl.miberen.logger.ui.cloud.sensors.dialogs.ChooseLocationListener
import pl.miberen.logger.ui.cloud.sensors.utils.location.LocationNode
import pl.miberen.logger.ui.cloud.sensors.utils.sensors.SensorFilter
import pl.miberen.logger.ui.cloud.sensors.utils.sensors.SensorsListener
import pl.miberen.logger.utils.ViewWithToolbar

interface CloudSensorsContract {

    interface View {
        /**
         * Each entry pairs a sensor with its cloud details; isLastPage tells the view whether more
         * pages can be requested.
         */
        fun appendSensors(sensors: List<Pair<Sensor, CloudSensorDetails>>, isLastPage: Boolean)

        fun displayLocationError()

        fun displayOrganizationError()

        fun displaySensorError()

        fun onNoOrganizationsAssigned()

        fun refreshSensors(devices: List<Pair<Sensor, CloudSensorDetails>>)

        /**
         * The presenter passes a null rootNode when the first bundle came with a filtered parent
         * node, and the full location tree otherwise; selectedNode is never null from the
         * presenter.
         */
        fun replaceSensors(rootNode: LocationNode?, selectedNode: LocationNode?, sensors: List<Pair<Sensor, CloudSensorDetails>>, isLastPage: Boolean)

        fun updateOrganizations(newOrganizations: List<Organization>)
    }

    interface Presenter {
        fun fetchOrganizationSensors(organization: Organization)

        /**
         * In the presenter this stops the periodic refresh and disposes the use cases and the
         * sensor fetcher.
         */
        fun finalize()

        fun initialize()

        fun redirectToSensorDetails(sensorId: Int, name: String, address: String, organizationId: Int)

        /**
         * The presenter forwards this to the fetcher's paging call, using its stored
         * authorization.
         */
        fun requestReload(organizationId: Int, sensorFilter: SensorFilter, forceReload: Boolean)
    }

    interface Listener : ViewWithToolbar, ChooseLocationListener, SensorsListener
}
