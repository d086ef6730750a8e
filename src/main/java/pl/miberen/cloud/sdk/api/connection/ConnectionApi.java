package pl.miberen.cloud.sdk.api.connection;

import androidx.annotation.NonNull;

import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;

/**
 * Login to miberen.cloud backend and initialize session
 */
public interface ConnectionApi {

    /**
     * Sets the callback to be called in case of an API call error
     */
    ConnectionApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback);

    /**
     * Run login to the backend, the session will be initialized accordingly.
     *
     * @param onSuccessCallback callback to be called in case of successful response from the API
     * @return Request object that may be used to abort the call
     */
    NetworkCall login(@NonNull OnSuccessCallback<Session> onSuccessCallback);
}
