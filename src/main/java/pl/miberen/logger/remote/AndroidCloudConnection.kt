/*
 * Bridges the app's CloudConnection contract to the MiberenCloud SDK for sensors, organizations,
 * locations, alarms, measurements, reports and session handling. Each method starts from a
 * MiberenCloud entry point bound to the caller's credentials and chains builder settings. It ends
 * with the request method, whose callback converts SDK results into domain models through
 * CloudMapper before invoking onSuccess. Paged lists are rebuilt as PagedResult holding the
 * converted items plus the server's current part number and number of parts. The class has no
 * fields, so credentials travel with every call.
 */
package pl.miberen.logger.remote

import java.util.Date
import pl.miberen.cloud.sdk.MiberenCloud
import pl.miberen.cloud.sdk.api.NetworkCall
import pl.miberen.logger.domain.model.PagedResult
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.Alarm
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Location
import pl.miberen.logger.domain.model.cloud.Organization
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.domain.model.cloud.Report
import pl.miberen.logger.domain.model.cloud.Session
import pl.miberen.logger.domain.remote.CloudCall
import pl.miberen.logger.domain.remote.CloudConnection

/**
 * Adapts MiberenCloud builders to the CloudConnection interface. Every method sets the error
 * callback first, then adds any options and the request, and returns the NetworkCall wrapped as a
 * CloudCall, so callers get a handle to the request along with the two callbacks.
 */
class AndroidCloudConnection : CloudConnection {

    /**
     * Private extension that wraps each finished NetworkCall in AndroidCloudCall; every public
     * method ends with it, so its return type is the domain CloudCall rather than the SDK
     * NetworkCall.
     */
    private fun NetworkCall.toCloudCall(): CloudCall = AndroidCloudCall(this)

    /**
     * Requests one page of the organization's sensors; page is handed to setPart unchanged, so its
     * numbering is whatever the SDK expects.
     */
    override fun getSensorsForOrganization(
        email: String,
        token: String,
        organizationId: Int,
        page: Int,
        onSuccess: (PagedResult<List<Pair<Sensor, CloudSensorDetails>>>) -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall = MiberenCloud.sensors(email, token)
        .setErrorCallback { onError(it) }
        .setPart(page)
        .getAllForOrganization(organizationId) { result ->
            onSuccess(
                PagedResult(
                    result.result.map {
                        // Each SDK sensor is mapped together with organizationId into a Sensor and
                        // CloudSensorDetails pair, and map keeps the server's order.
                        CloudMapper.map(it, organizationId)
                    },
                    result.currentPartNumber,
                    result.numberOfParts
                )
            )
        }
        .toCloudCall()

    /**
     * Same paging as the organization variant, but scoped to one location and optionally narrowed
     * by name and serial.
     */
    override fun getSensorsForLocation(
        email: String,
        token: String,
        organizationId: Int,
        locationId: Int,
        nameAndSerialFilter: String,
        page: Int,
        onSuccess: (PagedResult<List<Pair<Sensor, CloudSensorDetails>>>) -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall = MiberenCloud.sensors(email, token)
        .setErrorCallback {
            onError(it)
        }
        .let {
            // An empty filter skips setNameAndSerialFilter entirely, so no filter is set on the
            // builder; for example "" leaves the builder untouched, while "A1" sets it.
            if (nameAndSerialFilter.isNotEmpty()) {
                it.setNameAndSerialFilter(nameAndSerialFilter)
            } else {
                // Returns the same builder so the chain continues with setPart.
                it
            }
        }
        .setPart(page)
        .getAllForLocation(organizationId, locationId) { result ->
            onSuccess(
                PagedResult(
                    result.result.map {
                        CloudMapper.map(it, organizationId)
                    },
                    result.currentPartNumber,
                    result.numberOfParts
                )
            )
        }.toCloudCall()

    /**
     * Fetches a single sensor without paging; its result goes through the same mapper as the list
     * calls, so the pair has the same shape whichever call fetched it.
     */
    override fun getSensorById(
        email: String,
        token: String,
        organizationId: Int,
        sensorId: Int,
        onSuccess: (Pair<Sensor, CloudSensorDetails>) -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall = MiberenCloud.sensors(email, token)
        .setErrorCallback { onError(it) }
        .getById(organizationId, sensorId) { onSuccess(CloudMapper.map(it, organizationId)) }
        .toCloudCall()

    /**
     * Needs only credentials; each organization is mapped one by one and the list order is kept.
     */
    override fun getAllOrganizations(
        email: String,
        token: String,
        onSuccess: (List<Organization>) -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall = MiberenCloud.organizations(email, token)
        .setErrorCallback { onError(it) }
        .getAll { onSuccess(it.map { org -> CloudMapper.map(org) }) }
        .toCloudCall()

    override fun getLocationsForOrganization(
        email: String,
        token: String,
        organizationId: Int,
        onSuccess: (List<Location>) -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall = MiberenCloud.locations(email, token)
        .setErrorCallback { onError(it) }
        .getAllForOrganization(organizationId) { onSuccess(it.map { location -> CloudMapper.map(location) }) }
        .toCloudCall()

    /**
     * Alarms are paged the same way as sensors, with page passed to setPart.
     */
    override fun getAlarmsForSensor(
        email: String,
        token: String,
        organizationId: Int,
        sensorId: Int,
        page: Int,
        onSuccess: (PagedResult<List<Alarm>>) -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall =
        MiberenCloud.alarms(email, token)
            .setErrorCallback { onError(it) }
            .setPart(page)
            .getAllForSensor(organizationId, sensorId) { result ->
                onSuccess(
                    PagedResult(
                        result.result.map {
                            // The mapper gets sensorId, not organizationId, so every alarm in the
                            // page is tied to the sensor that was requested.
                            CloudMapper.map(it, sensorId)
                        },
                        result.currentPartNumber,
                        result.numberOfParts
                    )
                )
            }
            .toCloudCall()

    /**
     * Returns measurements between fromDate and toDate as a plain list without paging; both dates
     * are handed to the SDK unchanged.
     */
    override fun getMeasurements(
        email: String,
        token: String,
        organizationId: Int,
        sensorId: Int,
        fromDate: Date,
        toDate: Date,
        onSuccess: (List<Record>) -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall {
        // onError is passed as the callback itself rather than wrapped in a lambda; either way it
        // receives the SDK's Throwable.
        return MiberenCloud.measurements(email, token)
            .setErrorCallback(onError)
            .forSensor(organizationId, sensorId, fromDate, toDate) { result ->
                onSuccess(
                    result.map { CloudMapper.map(it) }
                )
            }
            .toCloudCall()
    }

    /**
     * The request is addressed by organizationId and alarmId only; sensorId is used solely when
     * mapping the confirmed alarm, matching getAlarmsForSensor.
     */
    override fun confirmAlarm(
        email: String,
        token: String,
        organizationId: Int,
        sensorId: Int,
        alarmId: Int,
        comment: String,
        onSuccess: (cloudAlarm: Alarm) -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall =
        MiberenCloud.alarms(email, token)
            .setErrorCallback { onError(it) }
            .confirm(organizationId, alarmId, comment) { cloudAlarm -> onSuccess(CloudMapper.map(cloudAlarm, sensorId)) }
            .toCloudCall()

    /**
     * Session check; the Boolean from the SDK is forwarded as is, with no mapping.
     */
    override fun isActive(
        email: String,
        token: String,
        onSuccess: (isActive: Boolean) -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall = MiberenCloud.session(email, token)
        .setErrorCallback {
            onError(it)
        }
        .isActive {
            onSuccess(it)
        }
        .toCloudCall()

    /**
     * Uses login and password instead of email and token, and starts from MiberenCloud.connection
     * rather than session.
     */
    override fun login(
        login: String,
        password: String,
        onSuccess: (session: Session) -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall = MiberenCloud.connection(login, password)
        .setErrorCallback {
            onError(it)
        }
        .login {
            // The SDK session is converted to the domain Session before reaching the caller.
            onSuccess(CloudMapper.map(it))
        }
        .toCloudCall()

    /**
     * Whatever the SDK passes to the logout callback is ignored; onSuccess takes no arguments.
     */
    override fun logout(
        email: String,
        token: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall = MiberenCloud.session(email, token)
        .setErrorCallback {
            onError(it)
        }
        .logout {
            onSuccess()
        }
        .toCloudCall()

    /**
     * type and period are converted to SDK values through CloudMapper before the request, while
     * from and to go through unchanged; success carries no payload, so the caller gets no report
     * data from this call.
     */
    override fun generateReportForSensor(
        email: String,
        token: String,
        organizationId: Int,
        sensorId: Int,
        type: Report.Type,
        period: Report.MeasurementPeriod,
        from: Date,
        to: Date,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): CloudCall = MiberenCloud.report(email, token)
        .setErrorCallback {
            onError(it)
        }
        .generateForSensor(
            organizationId,
            sensorId,
            CloudMapper.map(type),
            CloudMapper.map(period),
            from,
            to,
        ) {
            // invoke() here is the same as calling onSuccess().
            onSuccess.invoke()
        }
        .toCloudCall()
}
