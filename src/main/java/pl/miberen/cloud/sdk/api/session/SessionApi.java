package pl.miberen.cloud.sdk.api.session;

import androidx.annotation.NonNull;

import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnCompleteCallback;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;

/**
 * This interface contains API related to session management.
 */


public interface SessionApi {

    /**
     * Check whether your session is active.
     *
     * @param activeCallback callback called after session state response will be received.
     * @return {@link NetworkCall} Object that is result of sending request to the server.
     */
    NetworkCall isActive(@NonNull OnSuccessCallback<Boolean> activeCallback);

    /**
     * Invalidate your active session.
     *
     * @param successCallback success which will be called when response
     *                        will be received.
     * @return {@link NetworkCall} Object that is result of sending request to the server.
     */
    NetworkCall logout(@NonNull OnCompleteCallback successCallback);

    /**
     * Set the exception callback, that will be called when error occurs.
     *
     * @param errorCallback callback called when error occurs
     */
    SessionApi setErrorCallback(@NonNull OnErrorCallback errorCallback);
}
