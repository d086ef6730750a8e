/*
 * Loads cloud sensors, each a Sensor paired with its CloudSensorDetails, either page by page for
 * one location and text filter or as one organization-wide request, keeping them in storedSensors
 * and reporting to the registered listener. Both paths share storedSensors, page and totalPage,
 * and organizationSensorsStored records which path filled them. Location queries record their
 * organization, location and text filter so update can re-request pages 1 through page. register
 * must run before any fetch.
 */
package pl.miberen.logger.ui.cloud.sensors.utils

import javax.inject.Inject

import pl.miberen.logger.domain.model.Authorization
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Location
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorsForLocationUseCase
import pl.miberen.logger.domain.usecase.cloud.sensors.GetSensorsForOrganizationUseCase
import pl.miberen.logger.ui.cloud.sensors.utils.sensors.SensorFilter
import pl.miberen.logger.utils.replaceWithList

class CloudSensorFetcher @Inject constructor() : SensorFetcherContract.SensorFetcher {

    @Inject
    lateinit var getSensorsForLocationUseCase: GetSensorsForLocationUseCase

    @Inject
    lateinit var getSensorsForOrganizationUseCase: GetSensorsForOrganizationUseCase

    /**
     * Read eagerly when listener::onSensorFetchError is bound, so an unregistered listener fails
     * the fetch call itself, not only its callback.
     */
    lateinit var listener: SensorFetcherContract.Listener

    private lateinit var selectedLocation: Location

    private var storedOrganizationId = -1

    private var storedSensors = mutableListOf<Pair<Sensor, CloudSensorDetails>>()

    /**
     * Becomes true only in the organization success callback; every location fetch resets it,
     * since its results replace the organization list.
     */
    private var organizationSensorsStored = false

    /**
     * Last page number the server reported; 0 means nothing loaded, the next location request asks
     * for page + 1, and update refreshes 1..page.
     */
    var page = 0

    private var totalPage = 100

    private var storedTextFilter: String = ""

    override fun getNextSensors(
        authorization: Authorization,
        organizationId: Int,
        sensorFilter: SensorFilter,
        forceReload: Boolean
    ) {
        // Without an initialized filter nothing is requested, no state changes and the listener is
        // not called.
        if (!sensorFilter.isInitialized) {
            return
        }
        // Cleared before the request, so the stored list stays empty until the response arrives,
        // or stays empty on error.
        if (forceReload) {
            storedSensors.clear()
            page = 0

            // Asks for page 1 because page was just reset; isLastPage is true once currentPage
            // reaches totalPages, e.g. 1 of 3 gives false, 3 of 3 true.
            getSensorsForLocationUseCase(
                GetSensorsForLocationUseCase.Params(
                    authorization = authorization,
                    organizationId = organizationId,
                    locationId = sensorFilter.nodeFilter.location.id,
                    sensorNameAndSerialNumberQuery = sensorFilter.nameAndSerialFilter,
                    page = page + 1
                ),
                onSuccess = { pagedSensors ->
                    checkNotNull(pagedSensors)
                    storedSensors.replaceWithList(pagedSensors.result)
                    page = pagedSensors.currentPage
                    totalPage = pagedSensors.totalPages
                    listener.onInitialSensorBundle(
                        storedSensors,
                        organizationId,
                        pagedSensors.totalPages <= pagedSensors.currentPage,
                        sensorFilter.nodeFilter
                    )
                },
                onError = listener::onSensorFetchError
            )
            // Recorded as soon as the request is issued, whatever its outcome.
            storedOrganizationId = organizationId
            selectedLocation = sensorFilter.nodeFilter.location
            storedTextFilter = sensorFilter.nameAndSerialFilter
            organizationSensorsStored = false
            return
        }

        // Appends the following page: with page 2 it requests page 3 and passes only that page to
        // onNextSensorBundle.
        getSensorsForLocationUseCase(
            GetSensorsForLocationUseCase.Params(
                authorization = authorization,
                organizationId = organizationId,
                locationId = sensorFilter.nodeFilter.location.id,
                sensorNameAndSerialNumberQuery = sensorFilter.nameAndSerialFilter,
                page = page + 1
            ),
            onSuccess = { pagedSensors ->
                checkNotNull(pagedSensors)
                storedSensors.addAll(pagedSensors.result)
                page = pagedSensors.currentPage
                totalPage = pagedSensors.totalPages
                listener.onNextSensorBundle(
                    pagedSensors.result,
                    pagedSensors.totalPages <= pagedSensors.currentPage
                )
            },
            onError = listener::onSensorFetchError
        )
        storedOrganizationId = organizationId
        selectedLocation = sensorFilter.nodeFilter.location
        storedTextFilter = sensorFilter.nameAndSerialFilter
        organizationSensorsStored = false
    }

    override fun getOrganizationSensors(authorization: Authorization, organizationId: Int) {
        // A changed organization, or one whose full list is not stored, triggers a fresh fetch;
        // otherwise the cached list is replayed without a request.
        if (organizationId != storedOrganizationId || !organizationSensorsStored) {
            // Cleared before the request, so another call before the response arrives issues a
            // second request instead of replaying storedSensors.
            organizationSensorsStored = false
            getSensorsForOrganizationUseCase(
                GetSensorsForOrganizationUseCase.Params(
                    authorization = authorization,
                    organizationId = organizationId
                ),
                onSuccess = { pagedSensors ->
                    checkNotNull(pagedSensors)
                    storedSensors.replaceWithList(pagedSensors.result)
                    page = pagedSensors.currentPage
                    totalPage = pagedSensors.totalPages
                    organizationSensorsStored = true
                    listener.onInitialSensorBundle(
                        storedSensors,
                        organizationId,
                        totalPage <= page
                    )
                }, onError = listener::onSensorFetchError
            )
        } else {
            listener.onInitialSensorBundle(
                storedSensors,
                organizationId,
                totalPage <= page
            )
        }
        // Set straight after the request is issued; the cached list is only replayed once the
        // response has been stored.
        storedOrganizationId = organizationId
    }

    override fun dispose() {
        getSensorsForLocationUseCase.dispose()
        getSensorsForOrganizationUseCase.dispose()
    }

    override fun hasSelectedLocation(): Boolean {
        return this::selectedLocation.isInitialized
    }

    override fun register(listener: SensorFetcherContract.Listener) {
        this.listener = listener
    }

    override fun saveStoredNode(location: Location) {
        // Only replaces the location; no request is made and the stored organization and text
        // filter stay as they were.
        selectedLocation = location
    }

    /**
     * Issues one request per loaded page with the stored query; page 3 gives three requests, 0
     * gives none. selectedLocation must be set whenever page is above zero. The lambda's page
     * shadows the field.
     */
    override fun update(authorization: Authorization) {
        (1..page).forEach { page ->
            getSensorsForLocationUseCase(
                GetSensorsForLocationUseCase.Params(
                    authorization = authorization,
                    organizationId = storedOrganizationId,
                    locationId = selectedLocation.id,
                    sensorNameAndSerialNumberQuery = storedTextFilter,
                    page = page
                ),
                onSuccess = { pagedSensors ->
                    checkNotNull(pagedSensors)
                    pagedSensors.result.forEach { pair ->
                        val index = storedSensors.indexOfFirst { it.second.id == pair.second.id }
                        // Only pairs already stored, matched by details id, are replaced; new ones
                        // are not added, yet the listener gets the full page.
                        if (index != -1) {
                            storedSensors[index] = pair
                        }
                    }
                    listener.onSensorsRefresh(pagedSensors.result)
                },
                onError = listener::onSensorFetchError
            )
        }
    }
}
