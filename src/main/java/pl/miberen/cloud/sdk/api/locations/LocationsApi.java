package pl.miberen.cloud.sdk.api.locations;

import androidx.annotation.NonNull;

import java.util.List;

import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;

/**
 * Get list of all locations belonging to an organization
 */
public interface LocationsApi {

    /**
     * Sets the callback to be called in case of an API call error
     */
    LocationsApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback);

    /**
     * Get all locations for organization
     *
     * @param organizationId id of organization to get locations for
     * @param onSuccessCallback callback to be called in case of successful response from the API
     * @return Request object that may be used to abort the call
     */
    NetworkCall getAllForOrganization(int organizationId, @NonNull OnSuccessCallback<List<Location>> onSuccessCallback);
}
