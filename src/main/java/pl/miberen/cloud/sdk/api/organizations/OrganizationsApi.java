package pl.miberen.cloud.sdk.api.organizations;

import androidx.annotation.NonNull;

import java.util.List;

import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;

/**
 * Get user's organizations
 */
public interface OrganizationsApi {

    /**
     * Sets the callback to be called in case of an API call error
     */
    OrganizationsApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback);

    /**
     * Get organizations
     *
     * @param onSuccessCallback callback to be called in case of successful response from the API
     * @return Request object that may be used to abort the call
     */
    NetworkCall getAll(@NonNull OnSuccessCallback<List<Organization>> onSuccessCallback);

}
