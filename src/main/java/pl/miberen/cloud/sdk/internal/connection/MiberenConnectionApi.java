/*
 * Logs a user in with the login and password given at construction and turns the response into a
 * Session. The login method builds the request body from the stored credentials and enqueues it
 * through a Retrofit service. Its callback sends transport failures, non-2xx responses and bodies
 * that fail validation to onErrorCallback, and sends a Session built from the returned token and
 * email to the success callback, each through WebUtils.doOnMainThread. The returned NetworkCall
 * cancels the request.
 */
package pl.miberen.cloud.sdk.internal.connection;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import pl.miberen.cloud.sdk.Log;
import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;
import pl.miberen.cloud.sdk.api.connection.ConnectionApi;
import pl.miberen.cloud.sdk.api.connection.Session;
import pl.miberen.cloud.sdk.exceptions.UnsuccessfulResponseException;
import pl.miberen.cloud.sdk.internal.utils.Preconditions;
import pl.miberen.cloud.sdk.internal.utils.WebUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiberenConnectionApi implements ConnectionApi {

    private final Log log = Log.get(MiberenConnectionApi.class);
    private final String login;
    private final String password;

    /**
     * Starts as a no-op, so errors are dropped unless setErrorCallback is called; it is read when
     * each error is delivered.
     */
    @NonNull
    private OnErrorCallback onErrorCallback = exception -> {
    };

    public MiberenConnectionApi(@NonNull String login, @NonNull String password) {
        this.login = login;
        this.password = password;
    }

    @Override
    public NetworkCall login(@NonNull OnSuccessCallback<Session> callback) {

        var credentials = new LoginRequestBody.Credentials();
        credentials.setLogin(login);
        credentials.setPassword(password);

        var loginRequest = new LoginRequestBody();
        loginRequest.setCredentials(credentials);

        log.info(String.format("Login attempt for user %s", login));
        var connectionService = WebUtils.retrofit().create(ConnectionService.class);
        var call = connectionService.login(loginRequest);

        call.enqueue(new Callback<LoginResponseBody>() {
            @Override
            public void onFailure(Call<LoginResponseBody> call, Throwable t) {
                log.warn("Login failed", t);
                WebUtils.doOnMainThread(() -> notifyFailure(t));
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(Call<LoginResponseBody> call, Response<LoginResponseBody> response) {
                // Any status outside 200–299 becomes an UnsuccessfulResponseException with the
                // code and message.
                if (!response.isSuccessful()) {
                    log.warn(String.format("Login response not successful. Code: %d Message: %s", response.code(), response.message()));
                    WebUtils.doOnMainThread(() -> notifyUnsuccessful(response));
                    return;
                }

                try {
                    var body = Preconditions.checkNotNull(response.body(), "response body is null");

                    var token = Preconditions.checkNotNull(body.getToken(), "token is null");

                    // A null embedded object or user throws here, and the catch below reports it
                    // as an invalid response just like a null email.
                    var userEmail = Preconditions.checkNotNull(body.getEmbedded().getUser().getEmail(), "email is null");

                    log.info(String.format("User %s logged in successfully", login));
                    // The Session takes the email from the server response, not the login that was
                    // sent.
                    WebUtils.doOnMainThread(() -> callback.onSuccess(new Session(token, userEmail)));
                } catch (Exception exception) {
                    log.warn("Login response invalid", exception);
                    WebUtils.doOnMainThread(() -> notifyInvalid(exception));
                }
            }

            private void notifyFailure(Throwable throwable) {
                onErrorCallback.onError(throwable);
            }

            private void notifyUnsuccessful(Response<LoginResponseBody> response) {
                onErrorCallback.onError(new UnsuccessfulResponseException(response.code(), response.message()));
            }

            private void notifyInvalid(Exception exception) {
                onErrorCallback.onError(exception);
            }

        });

        // Cancelling the handle cancels the enqueued Retrofit call.
        return call::cancel;
    }

    /**
     * Sets callback to execute in case there was an error during operation.
     *
     * @param onErrorCallback the errorCallback for this operation
     * @return {@link MiberenConnectionApi}
     */
    @Override
    public MiberenConnectionApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback) {
        this.onErrorCallback = onErrorCallback;
        return this;
    }
}
