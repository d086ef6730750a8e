package pl.miberen.cloud.sdk.api.measurements;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.List;

import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;

/**
 * Fetches the measurement history of one sensor; results arrive asynchronously through the success
 * callback or the error callback.
 */
public interface MeasurementsApi {

    /**
     * Sets the callback to be called in case of an API call error
     */
    MeasurementsApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback);

    /**
     * Get all measurements for a specific sensor in a provided time range.
     *
     * @param organizationId id of organisation
     * @param sensorId id of sensor
     * @param from the date whence the measurements should start from
     * @param to the date to which the measurements should end at
     * @param onSuccessCallback callback to be called in case of successful response from the API
     * @return Request object that may be used to abort the call
     */
    NetworkCall forSensor(
            int organizationId,
            int sensorId,
            @NonNull Date from,
            @NonNull Date to,
            @NonNull OnSuccessCallback<List<Record>> onSuccessCallback);
}
