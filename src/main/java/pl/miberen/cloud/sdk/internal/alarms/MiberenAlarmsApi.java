/*
 * Wraps the alarms endpoints behind AlarmsApi: fetching one page of alarms for a sensor and
 * confirming a single alarm, each as an asynchronous Retrofit call whose returned NetworkCall
 * cancels it. Both requests send the email and token given at construction. Each Retrofit callback
 * sorts the outcome into transport failure, non-2xx response, or a body that fails validation or
 * mapping, and hands each of those to the shared onErrorCallback through WebUtils.doOnMainThread.
 * Only a fully mapped result reaches the success callback, posted the same way. The page number
 * and status filter are mutable fields read when getAllForSensor runs, so they act as builder
 * state for the next list request.
 */
package pl.miberen.cloud.sdk.internal.alarms;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import pl.miberen.cloud.sdk.Log;
import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;
import pl.miberen.cloud.sdk.api.PartialResult;
import pl.miberen.cloud.sdk.api.alarms.Alarm;
import pl.miberen.cloud.sdk.api.alarms.AlarmsApi;
import pl.miberen.cloud.sdk.exceptions.UnsuccessfulResponseException;
import pl.miberen.cloud.sdk.internal.utils.Preconditions;
import pl.miberen.cloud.sdk.internal.utils.WebUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiberenAlarmsApi implements AlarmsApi {

    private final Log log = Log.get(MiberenAlarmsApi.class);
    private final String email;
    private final String token;
    /**
     * Starts as a no-op, so errors are dropped until setErrorCallback is called. The callbacks
     * read this field when an error is delivered, not when the call is enqueued, so replacing it
     * also affects requests already in flight.
     */
    @NonNull
    private OnErrorCallback onErrorCallback = exception -> {
    };
    /**
     * Starts at 0 and keeps its value across requests; it is only read when getAllForSensor builds
     * its call.
     */
    private int partNumber;
    /**
     * Null until setStatusFilters is called; it goes through AlarmStatusMapper.map on every list
     * request.
     */
    private Alarm.Status status;
    /**
     * Passed as the sort argument of every alarmsForSensor request, so each page comes back in the
     * same order.
     */
    private static final String sort = "created_at desc";

    public MiberenAlarmsApi(@NonNull String email, @NonNull String token) {
        this.email = email;
        this.token = token;
    }

    /**
     * Shared result handling for list requests: enqueues the given call, turns a valid body into a
     * PartialResult of mapped alarms, and returns a handle whose cancel cancels this Retrofit
     * call.
     */
    @NonNull
    private NetworkCall enqueueCall(@NonNull OnSuccessCallback<PartialResult<List<Alarm>>> callback,
                                    Call<AlarmsResponseBody> call) {
        call.enqueue(new Callback<AlarmsResponseBody>() {
            @Override
            public void onFailure(Call<AlarmsResponseBody> call, Throwable t) {
                log.warn("Alarms list failed", t);
                // Retrofit calls onFailure when no usable response arrives, such as a network
                // error; the throwable is passed on unchanged.
                WebUtils.doOnMainThread(() -> notifyFailure(t));
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(Call<AlarmsResponseBody> call, Response<AlarmsResponseBody> response) {
                // A status outside 200–299 is reported as an UnsuccessfulResponseException
                // carrying the code and message, and the body is never read.
                if (!response.isSuccessful()) {
                    log.warn(String.format("Alarms list response not successful. Code: %d Message: %s", response.code(), response.message()));
                    WebUtils.doOnMainThread(() -> notifyUnsuccessful(response));
                    return;
                }

                // Declared outside the try but assigned inside it; because the catch returns, both
                // are definitely assigned and effectively final when the success lambda captures
                // them.
                Integer currentPageNumber;
                Integer totalPageNumber;
                List<Alarm> alarms = new ArrayList<>();
                // Any exception thrown in this block, from a checkNotNull guard or from
                // AlarmsMapper.map, is logged and reported as invalid.
                try {
                    var responseBody = Preconditions.checkNotNull(response.body(), "response body is null");
                    currentPageNumber = Preconditions.checkNotNull(responseBody.getCurrentPage());
                    totalPageNumber = Preconditions.checkNotNull(responseBody.getLastPage());
                    Preconditions.checkNotNull(responseBody.getEmbedded(), "embedded is null");
                    List<AlarmsResponseBody.Embedded.Alarm> jsonAlarms = Preconditions.checkNotNull(responseBody.getEmbedded().getAlarms(), "AlarmComment list is null");
                    // The whole page is mapped before anything is posted, so if mapping fails on,
                    // say, the fifth of twenty alarms, the four already mapped are discarded and
                    // only onError fires.
                    for (var jsonAlarm : jsonAlarms) {
                        alarms.add(AlarmsMapper.map(jsonAlarm));
                    }
                } catch (Exception exception) {
                    log.warn("Alarms list response invalid", exception);
                    WebUtils.doOnMainThread(() -> notifyInvalid(exception));
                    return;
                }

                log.info(String.format("Alarms list call for %s was successful", email));
                // The page numbers come straight from the body; a response with current page 2 and
                // last page 5 yields PartialResult(2, 5, alarms).
                WebUtils.doOnMainThread(() -> callback.onSuccess(new PartialResult<>(currentPageNumber, totalPageNumber, alarms)));
            }

            private void notifyFailure(Throwable throwable) {
                onErrorCallback.onError(throwable);
            }

            private void notifyUnsuccessful(Response<AlarmsResponseBody> response) {
                onErrorCallback.onError(new UnsuccessfulResponseException(response.code(), response.message()));
            }

            private void notifyInvalid(Exception exception) {
                onErrorCallback.onError(exception);
            }
        });

        // The handle keeps only a reference to the Retrofit call; calling it cancels the request.
        return call::cancel;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public NetworkCall confirm(int companyId, int alarmId, @Nullable String comment, @NonNull OnSuccessCallback<Alarm> callback) {

        // A body is always sent; the AlarmComment object is attached only when a comment is given,
        // so a null comment sends a body without it, while an empty string is still attached.
        var alarmCommentRequestBody = new AlarmConfirmationRequestBody();
        if (comment != null) {
            var alarmComment = new AlarmConfirmationRequestBody.AlarmComment();
            alarmComment.setComment(comment);
            alarmCommentRequestBody.setAlarmComment(alarmComment);
        }

        log.info(String.format("Alarm confirmation attempt for user %s, organization %d and alarm %d", email, companyId, alarmId));
        // A fresh service proxy is created from WebUtils.retrofit() on every call.
        var alarmsService = WebUtils.retrofit().create(AlarmsService.class);
        var call = alarmsService.confirmAlarm(email, token, companyId, alarmId, alarmCommentRequestBody);

        call.enqueue(new Callback<>() {
            @Override
            public void onFailure(Call<AlarmsResponseBody.Embedded.Alarm> call, Throwable t) {
                log.warn("Alarm confirmation call failed", t);
                WebUtils.doOnMainThread(() -> notifyFailure(t));
            }


            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(Call<AlarmsResponseBody.Embedded.Alarm> call, Response<AlarmsResponseBody.Embedded.Alarm> response) {
                if (!response.isSuccessful()) {
                    log.warn(String.format("Alarm confirmation response not successful. Code: %d Message: %s", response.code(), response.message()));
                    WebUtils.doOnMainThread(() -> notifyUnsuccessful(response));
                    return;
                }

                try {
                    var jsonAlarm = Preconditions.checkNotNull(response.body(), "response body is null");
                    // A 2xx response still counts as invalid unless the returned status equals the
                    // mapped CONFIRMED value; a null status throws here and is caught the same
                    // way.
                    Preconditions.check(jsonAlarm.getStatus().equals(AlarmStatusMapper.map(Alarm.Status.CONFIRMED)), "response status is not confirmed");
                    log.info(String.format("Alarm confirmation attempt for user %s was successful", email));
                    // Mapping runs before posting, so a mapping failure is caught by the
                    // surrounding try and reported through onError.
                    var alarm = AlarmsMapper.map(jsonAlarm);
                    WebUtils.doOnMainThread(() -> callback.onSuccess(alarm));
                } catch (Exception exception) {
                    log.warn("Alarm confirmation response invalid", exception);
                    WebUtils.doOnMainThread(() -> notifyInvalid(exception));
                }
            }

            private void notifyFailure(Throwable throwable) {
                onErrorCallback.onError(throwable);
            }

            private void notifyUnsuccessful(Response<AlarmsResponseBody.Embedded.Alarm> response) {
                onErrorCallback.onError(new UnsuccessfulResponseException(response.code(), response.message()));
            }

            private void notifyInvalid(Exception exception) {
                onErrorCallback.onError(exception);
            }
        });

        return call::cancel;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public NetworkCall getAllForSensor(int organizationId, int sensorId,
                                       @NonNull OnSuccessCallback<PartialResult<List<Alarm>>> callback) {
        log.info(String.format("Alarms for sensor call attempt for user %s, organization %d and sensor %d", email, organizationId, sensorId));
        var alarmsService = WebUtils.retrofit().create(AlarmsService.class);
        // partNumber and status are read now, so setPart and setStatusFilters must be called
        // first; after setPart(3), this and every later call request part 3 until it is changed.
        return enqueueCall(callback, alarmsService.alarmsForSensor(email, token, organizationId, sensorId, this.partNumber, AlarmStatusMapper.map(this.status), sort));
    }

    @Override
    public AlarmsApi setPart(int partNumber) {
        // Returns this so it can be chained before getAllForSensor.
        this.partNumber = partNumber;
        return this;
    }

    @Override
    public AlarmsApi setStatusFilters(@NonNull Alarm.Status status) {
        this.status = status;
        return this;
    }

    /**
     * Sets callback to execute in case there was an error during operation.
     *
     * @param onErrorCallback the errorCallback for this operation
     * @return {@link MiberenAlarmsApi}
     */
    @Override
    public MiberenAlarmsApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback) {
        this.onErrorCallback = onErrorCallback;
        return this;
    }

}
