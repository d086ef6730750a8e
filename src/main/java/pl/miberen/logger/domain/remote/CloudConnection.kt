/*
 * Declares the callback-based cloud API: each request takes success and error callbacks instead of
 * returning data, and returns a CloudCall for cancelling. login produces a Session, and every
 * other call takes that email and token. Organization, location and sensor ids narrow the calls
 * down a hierarchy, and the paged calls take a page number and deliver a PagedResult.
 */
package pl.miberen.logger.domain.remote

import java.util.Date

import pl.miberen.logger.domain.model.PagedResult
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.Alarm
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.domain.model.cloud.Location
import pl.miberen.logger.domain.model.cloud.Organization
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.domain.model.cloud.Report
import pl.miberen.logger.domain.model.cloud.Session

interface CloudConnection {

    /**
     * The answer comes back as a Boolean through onSuccess, not as a return value.
     */
    fun isActive(
        email: String,
        token: String,
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    /**
     * Takes login and password and yields the Session whose email and token feed all later calls.
     */
    fun login(
        login: String,
        password: String,
        onSuccess: (Session) -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    /**
     * Success carries no value, so onSuccess only signals completion.
     */
    fun logout(
        email: String,
        token: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    fun getAllOrganizations(
        email: String,
        token: String,
        onSuccess: (List<Organization>) -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    /**
     * The organizationId here, and in every later call, scopes the request to one organization.
     */
    fun getLocationsForOrganization(
        email: String,
        token: String,
        organizationId: Int,
        onSuccess: (List<Location>) -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    /**
     * Narrows by location and by the nameAndSerialFilter text; each sensor arrives paired with its
     * cloud details, one page at a time.
     */
    fun getSensorsForLocation(
        email: String,
        token: String,
        organizationId: Int,
        locationId: Int,
        nameAndSerialFilter: String,
        page: Int,
        onSuccess: (PagedResult<List<Pair<Sensor, CloudSensorDetails>>>) -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    /**
     * Same result shape as getSensorsForLocation but over the whole organization, with no text
     * filter.
     */
    fun getSensorsForOrganization(
        email: String,
        token: String,
        organizationId: Int,
        page: Int,
        onSuccess: (PagedResult<List<Pair<Sensor, CloudSensorDetails>>>) -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    fun getSensorById(
        email: String,
        token: String,
        organizationId: Int,
        sensorId: Int,
        onSuccess: (Pair<Sensor, CloudSensorDetails>) -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    /**
     * Delivers the Records between fromDate and toDate; each Record keeps its measured and
     * received times apart.
     */
    fun getMeasurements(
        email: String,
        token: String,
        organizationId: Int,
        sensorId: Int,
        fromDate: Date,
        toDate: Date,
        onSuccess: (List<Record>) -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    /**
     * onSuccess receives nothing, so no report content comes back through this call.
     */
    fun generateReportForSensor(
        email: String,
        token: String,
        organizationId: Int,
        sensorId: Int,
        type: Report.Type,
        period: Report.MeasurementPeriod,
        from: Date,
        to: Date,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    /**
     * Alarms are paged like sensors; the page number picks which slice arrives.
     */
    fun getAlarmsForSensor(
        email: String,
        token: String,
        organizationId: Int,
        sensorId: Int,
        page: Int,
        onSuccess: (PagedResult<List<Alarm>>) -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall

    /**
     * Sends a comment with the confirmation and passes the resulting Alarm to onSuccess.
     */
    fun confirmAlarm(
        email: String,
        token: String,
        organizationId: Int,
        sensorId: Int,
        alarmId: Int,
        comment: String,
        onSuccess: (Alarm) -> Unit,
        onError: (Throwable) -> Unit
    ): CloudCall
}
