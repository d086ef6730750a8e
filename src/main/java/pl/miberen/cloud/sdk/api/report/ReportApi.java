package pl.miberen.cloud.sdk.api.report;

import androidx.annotation.NonNull;

import java.util.Date;

import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnCompleteCallback;
import pl.miberen.cloud.sdk.api.OnErrorCallback;

/**
 * Requests a report file for one sensor over a date range.
 */
public interface ReportApi {

    /**
     * Averaging periods available for a report, from three minutes up to twelve hours.
     */
    enum MeasurementPeriod {
        PERIOD_3_MIN, PERIOD_15_MIN, PERIOD_30_MIN, PERIOD_1_HOUR, PERIOD_6_HOURS, PERIOD_12_HOURS
    }

    /**
     * Output format of the generated report.
     */
    enum Type {
        PDF, CSV
    }

    /**
     * Sets the callback to be called in case of an API call error
     */
    ReportApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback);

    /**
     * Generate a report for a given sensor.
     *
     * @param organizationId id of organization
     * @param sensorId id of the sensor
     * @param type type of the report
     * @param period measurement averaging period for the report
     * @param start the date whence the measurements should start from
     * @param end the date to which the measurements should end at
     * @param onCompleteListener callback to be called when request is complete
     * @return Request object that may be used to abort the call
     */
    NetworkCall generateForSensor(
            int organizationId,
            int sensorId,
            @NonNull ReportApi.Type type,
            @NonNull ReportApi.MeasurementPeriod period,
            @NonNull Date start,
            @NonNull Date end,
            @NonNull OnCompleteCallback onCompleteListener
    );

}
