/*
 * Drives the cloud sensors screen. initialize reads the stored authorization, or opens login
 * without history and returns early; otherwise it registers with the sensor fetcher and loads
 * organizations. Fetching an organization's sensors also restarts a loop that asks the fetcher for
 * an update every SENSOR_UPDATE_FREQUENCY seconds. The fetcher reports back through the listener
 * callbacks: the first bundle triggers a location load that builds the tree and picks the selected
 * node, later bundles are appended, and refreshes go to the view as is. initialize must complete
 * with an authorization before the other calls, since they read it.
 */
package pl.miberen.logger.ui.cloud.sensors

import flow.Flow

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Organization
import pl.miberen.logger.domain.usecase.cloud.locations.GetAllLocationsForOrganizationUseCase
import pl.miberen.logger.domain.usecase.cloud.organizations.GetAllOrganizationsUseCase
import pl.miberen.logger.ui.cloud.details.CloudDetailsKey
import pl.miberen.logger.ui.cloud.login.CloudLoginKey
import pl.miberen.logger.ui.cloud.sensors.utils.SensorFetcherContract
import pl.miberen.logger.ui.cloud.sensors.utils.location.LocationNode
import pl.miberen.logger.ui.cloud.sensors.utils.sensors.SensorFilter
import pl.miberen.logger.utils.setWithoutHistory

import timber.log.Timber

class CloudSensorsPresenter @Inject constructor(private val view: CloudSensorsContract.View, private val flowInstance: Flow) : CloudSensorsContract.Presenter, SensorFetcherContract.Listener {

    /**
     * The refresh loop; initializeUpdater cancels any earlier one, so at most one runs at a time.
     */
    private var updater: Job? = null

    @Inject
    lateinit var key: CloudSensorsKey

    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var getAllOrganizationsUseCase: GetAllOrganizationsUseCase

    @Inject
    lateinit var getAllLocationsForOrganizationsUseCase: GetAllLocationsForOrganizationUseCase

    @Inject
    lateinit var sensorFetcher: SensorFetcherContract.SensorFetcher

    /**
     * Set only by initialize; reading it before that, or after initialize redirected to login,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var authorization: Authorization

    override fun fetchOrganizationSensors(organization: Organization) {
        sensorFetcher.getOrganizationSensors(authorization, organization.id)
        // Each organization switch restarts the refresh timer from zero.
        initializeUpdater()
    }

    private fun initializeUpdater() {
        updater?.cancel()
        // Periodically refreshes the sensors until the job is cancelled
        updater = GlobalScope.launch {
            while (isActive) {
                // The first update comes a full interval after the start: 300 seconds become
                // 300000 ms. The delay is also where cancellation ends the loop.
                delay(TimeUnit.SECONDS.toMillis(SENSOR_UPDATE_FREQUENCY))
                update()
            }
        }
    }

    private fun onLocationsFetchedError(throwable: Throwable) {
        Timber.e(throwable)
        view.displayLocationError()
    }

    private fun onOrganizationFetchError(throwable: Throwable) {
        Timber.e(throwable)
        view.displayOrganizationError()
    }

    private fun onOrganizationFetched(organizations: List<Organization>) {
        // An empty list gets its own view callback instead of an empty organization list.
        if (organizations.isEmpty()) {
            view.onNoOrganizationsAssigned()
        } else {
            view.updateOrganizations(organizations)
        }
    }

    private fun redirectToLogin() {
        flowInstance.setWithoutHistory(CloudLoginKey())
    }

    private fun update() {
        sensorFetcher.update(authorization)
    }

    override fun finalize() {
        // Stops periodic refresh and the pending requests; GlobalScope jobs are not cancelled on
        // their own when the screen goes away.
        updater?.cancel()
        getAllOrganizationsUseCase.dispose()
        getAllLocationsForOrganizationsUseCase.dispose()
        sensorFetcher.dispose()
    }

    override fun initialize() {
        // Without stored authorization the method returns here, before registering or loading
        // organizations.
        authorization = persistenceManager.cloudAuthorization ?: run {
            this.redirectToLogin()
            return
        }
        // Registering before any request lets every fetcher callback reach this presenter.
        sensorFetcher.register(this)
        getAllOrganizationsUseCase.invoke(authorization, this::onOrganizationFetched, this::onOrganizationFetchError)
    }

    override fun onInitialSensorBundle(devices: List<Pair<Sensor, CloudSensorDetails>>, organizationId: Int, isLastPage: Boolean, filteredParentNode: LocationNode?) {
        val localAuthorization = authorization
        getAllLocationsForOrganizationsUseCase.invoke(GetAllLocationsForOrganizationUseCase.Params(localAuthorization, organizationId), { locations ->
            val root = LocationNode.from(locations)
            val selectedNodeId = persistenceManager.selectedLocationId
            val selectedNode: LocationNode
            // The selection order is the filtered parent node, then the stored location id if the
            // tree holds it, then the root. For example, a stored id missing from the new tree
            // falls back to the root.
            if (filteredParentNode != null) {
                selectedNode = filteredParentNode
            } else if (selectedNodeId != null) {
                selectedNode = root.find(selectedNodeId) ?: root
            } else {
                selectedNode = root
            }
            // Stores the chosen node's location in the fetcher.
            sensorFetcher.saveStoredNode(selectedNode.location)
            view.replaceSensors(if (filteredParentNode != null) null else root, selectedNode, devices, isLastPage)
        }, this::onLocationsFetchedError)
    }

    override fun onNextSensorBundle(devices: List<Pair<Sensor, CloudSensorDetails>>, isLastPage: Boolean) {
        view.appendSensors(devices, isLastPage)
    }

    override fun onSensorFetchError(throwable: Throwable) {
        Timber.e(throwable)
        view.displaySensorError()
    }

    override fun onSensorsRefresh(devices: List<Pair<Sensor, CloudSensorDetails>>) {
        view.refreshSensors(devices)
    }

    override fun redirectToSensorDetails(sensorId: Int, name: String, address: String, organizationId: Int) {
        // CloudDetailsKey takes its arguments in a different order than this method: id,
        // organization, address, name.
        flowInstance.set(CloudDetailsKey(sensorId, organizationId, address, name))
    }

    override fun requestReload(organizationId: Int, sensorFilter: SensorFilter, forceReload: Boolean) {
        sensorFetcher.getNextSensors(authorization, organizationId, sensorFilter, forceReload)
    }

    companion object {
        // Sensor refresh interval, in seconds
        const val SENSOR_UPDATE_FREQUENCY: Long = 300
    }
}
