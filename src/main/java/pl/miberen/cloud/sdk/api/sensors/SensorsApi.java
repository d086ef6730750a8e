package pl.miberen.cloud.sdk.api.sensors;

import androidx.annotation.NonNull;

import java.util.List;

import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;
import pl.miberen.cloud.sdk.api.PartialResult;

/**
 * Get list of all sensors belonging to an organization
 */
public interface SensorsApi {

    /**
     * Sets the callback to be called in case of an API call error
     */
    SensorsApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback);

    /**
     * Get all sensors for organization
     *
     * @param organizationId id of organization to get sensors for
     * @param onSuccessCallback callback to be called in case of successful response from the API
     * @return Request object that may be used to abort the call
     */
    NetworkCall getAllForOrganization(int organizationId, @NonNull OnSuccessCallback<PartialResult<List<Sensor>>> onSuccessCallback);

    /**
     * Get all sensors for location
     *
     * @param organizationId id of organization to get sensors for
     * @param locationId id of location to get sensors for
     * @param onSuccessCallback callback to be called in case of successful response from the API
     * @return Request object that may be used to abort the call
     */
    NetworkCall getAllForLocation(int organizationId,
                                  int locationId,
                                  @NonNull OnSuccessCallback<PartialResult<List<Sensor>>> onSuccessCallback);

    /**
     * Get sensor by id
     *
     * @param organizationId id of organization to get sensors for
     * @param sensorId id of sensor to get
     * @param onSuccessCallback callback to be called in case of successful response from the API
     * @return Request object that may be used to abort the call
     */
    NetworkCall getById(int organizationId, int sensorId, @NonNull OnSuccessCallback<Sensor> onSuccessCallback);

    /**
     * Filters that may be applied when listing sensors
     */
    SensorsApi setNameAndSerialFilter(@NonNull String filter);

    /**
     * Limits listed sensors to the given statuses; applies to later getAllFor calls, like the
     * other filters here.
     */
    SensorsApi setStatusFilters(@NonNull List<Sensor.Status> filters);

    /**
     * Part of the sensor list to retrieve in the next getAllFor... call
     */
    SensorsApi setPart(int part);

}
