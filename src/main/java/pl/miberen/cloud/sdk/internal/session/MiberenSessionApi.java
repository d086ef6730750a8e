/*
 * Checks whether a stored email and token still form a valid session, and ends that session, by
 * enqueuing the two SessionService requests and turning their results into SDK callbacks. Both
 * methods build the Retrofit service through WebUtils, send the credentials as headers and pass
 * every callback through doOnMainThread. Results go to the callback passed in. Transport failures,
 * and for logout also non-2xx replies, go to the single shared error callback set through
 * setErrorCallback. Each method returns a NetworkCall that cancels its own request.
 */
package pl.miberen.cloud.sdk.internal.session;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static pl.miberen.cloud.sdk.internal.utils.WebUtils.doOnMainThread;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import pl.miberen.cloud.sdk.Log;
import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnCompleteCallback;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;
import pl.miberen.cloud.sdk.api.session.SessionApi;
import pl.miberen.cloud.sdk.exceptions.UnsuccessfulResponseException;
import pl.miberen.cloud.sdk.internal.utils.WebUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiberenSessionApi implements SessionApi {

    private final Log log = Log.get(MiberenSessionApi.class);

    private final String email;
    private final String token;

    /**
     * Defaults to a no-op, so errors raised before setErrorCallback is called are silently
     * dropped. The field is read only when a result arrives, so a callback set after isActive or
     * logout but before the response still receives it.
     */
    private OnErrorCallback onErrorCallback = throwable -> {
    };

    public MiberenSessionApi(@NonNull String email, @NonNull String token) {
        this.email = email;
        this.token = token;
    }

    @Override
    public NetworkCall isActive(@NonNull OnSuccessCallback<Boolean> callback) {
        log.info(String.format("Session info call attempt for user %s", email));
        var sessionService = WebUtils.retrofit().create(SessionService.class);
        var call = sessionService.sessionInfo(email, token);
        call.enqueue(new Callback<>() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any non-2xx status, for example 401, is treated as an answer of false rather
                // than an error, so the error callback never sees it.
                if (!response.isSuccessful()) {
                    log.info(String.format("User %s is not logged in", email));
                    doOnMainThread(() -> callback.onSuccess(FALSE));
                    return;
                }
                log.info(String.format("User %s is logged in", email));
                doOnMainThread(() -> callback.onSuccess(TRUE));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                log.warn("Session info call failed", t);
                // Only transport failures reach this point, such as no network or a cancelled
                // call. In that case the success callback is never invoked.
                doOnMainThread(() -> reportError(t));
            }

            private void reportError(Throwable t) {
                onErrorCallback.onError(t);
            }
        });
        // The returned handle cancels the Retrofit call. A cancel made before the reply arrives is
        // then reported through onFailure, so it also reaches the error callback.
        return call::cancel;
    }

    @Override
    public NetworkCall logout(@NonNull OnCompleteCallback callback) {
        log.info(String.format("Logout attempt for user %s", email));
        var sessionService = WebUtils.retrofit().create(SessionService.class);
        var call = sessionService.logout(email, token);
        call.enqueue(new Callback<>() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unlike isActive, a non-2xx reply here counts as an error. Its status code and
                // message are wrapped in UnsuccessfulResponseException, and onComplete is not
                // called.
                if (!response.isSuccessful()) {
                    log.warn(String.format("Logout response not successful. Code: %d Message: %s", response.code(), response.message()));
                    doOnMainThread(() -> reportUnsuccessful(response));
                    return;
                }
                log.info(String.format("User %s logged out successfully", email));
                doOnMainThread(callback::onComplete);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                log.warn("Logout failed", t);
                doOnMainThread(() -> reportError(t));
            }

            private void reportError(Throwable t) {
                onErrorCallback.onError(t);
            }

            private void reportUnsuccessful(Response<ResponseBody> response) {
                onErrorCallback.onError(new UnsuccessfulResponseException(response.code(), response.message()));
            }
        });
        return call::cancel;
    }

    /**
     * Returns this so calls can be chained. The new callback replaces any earlier one for both
     * isActive and logout at once.
     */
    @Override
    public MiberenSessionApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback) {
        this.onErrorCallback = onErrorCallback;
        return this;
    }

}
