/*
 * Requests a sensor's measurements for a date range in one call, maps each entry to a Record and
 * hands the list to the success callback on the main thread. Failures, non-2xx answers and
 * malformed bodies all go to one error callback, which does nothing unless replaced. The returned
 * handle cancels the single underlying request.
 */
package pl.miberen.cloud.sdk.internal.measurements;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.miberen.cloud.sdk.Log;
import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;
import pl.miberen.cloud.sdk.api.measurements.MeasurementsApi;
import pl.miberen.cloud.sdk.api.measurements.Record;
import pl.miberen.cloud.sdk.exceptions.UnsuccessfulResponseException;
import pl.miberen.cloud.sdk.internal.utils.DateUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static pl.miberen.cloud.sdk.internal.utils.Preconditions.checkNotNull;
import static pl.miberen.cloud.sdk.internal.utils.WebUtils.doOnMainThread;
import static pl.miberen.cloud.sdk.internal.utils.WebUtils.retrofit;

/**
 * Measurement history of one sensor, newest first.
 */
public class MiberenMeasurementsApi implements MeasurementsApi {

    /**
     * Sent as q[s] on every request; the records list is built in response order, so this is what
     * puts it newest first.
     */
    private final static String sort = "measured_at desc";
    private final Log log = Log.get(MiberenMeasurementsApi.class);
    private final String email;
    private final String token;
    /**
     * No-op default; it is read when an error arrives, so replacing it affects calls already in
     * flight.
     */
    private OnErrorCallback onErrorCallback = e -> {
    };

    public MiberenMeasurementsApi(@NonNull String email, @NonNull String token) {
        this.email = email;
        this.token = token;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public NetworkCall forSensor(int organizationId, int sensorId, @NonNull Date from, @NonNull Date to,
                                 @NonNull OnSuccessCallback<List<Record>> callback) {
        log.info(String.format("Measurements call attempt for user %s, organization %d and sensor %d",
                email, organizationId, sensorId));
        // Both dates go through DateUtils.formatDate; from is inclusive and to exclusive, so
        // adjacent ranges that share a bound do not overlap.
        Call<MeasurementsResponseBody> call = retrofit().create(MeasurementsService.class).measurements(email, token,
                organizationId, sensorId, DateUtils.formatDate(from), DateUtils.formatDate(to), sort);
        call.enqueue(new Callback<MeasurementsResponseBody>() {
            @Override
            public void onFailure(Call<MeasurementsResponseBody> call, Throwable t) {
                log.warn("Measurements call failed", t);
                // Also reached when the handle cancels the request, so a cancel shows up as an
                // error.
                doOnMainThread(() -> onErrorCallback.onError(t));
            }

            @Override
            public void onResponse(Call<MeasurementsResponseBody> call, Response<MeasurementsResponseBody> response) {
                // A non-2xx answer turns its status code and reason into an
                // UnsuccessfulResponseException, e.g. "403 Forbidden".
                if (!response.isSuccessful()) {
                    log.warn(String.format("Measurements response not successful. Code: %d Message: %s",
                            response.code(), response.message()));
                    doOnMainThread(() -> onErrorCallback.onError(
                            new UnsuccessfulResponseException(response.code(), response.message())));
                    return;
                }
                // Built fresh for each response; if any entry fails to map, the whole list is
                // discarded and only the error is delivered.
                final List<Record> records = new ArrayList<>();
                try {
                    final MeasurementsResponseBody body = checkNotNull(response.body(), "response body is null");
                    checkNotNull(body.getEmbedded(), "embedded is null");
                    // An empty measurements array gives an empty list and still counts as success.
                    for (MeasurementsResponseBody.Embedded.Measurement measurement :
                            checkNotNull(body.getEmbedded().getMeasurements(), "measurements list is null")) {
                        records.add(MeasurementsMapper.map(measurement));
                    }
                } catch (Exception e) {
                    log.warn("Measurements response invalid", e);
                    doOnMainThread(() -> onErrorCallback.onError(e));
                    return;
                }
                log.info(String.format("Measurements call for %s was successful", email));
                doOnMainThread(() -> callback.onSuccess(records));
            }
        });
        // Bound to this call, so each forSensor invocation gets its own cancel handle.
        return call::cancel;
    }

    @Override
    public MiberenMeasurementsApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback) {
        // Returns this so the call can be chained.
        this.onErrorCallback = onErrorCallback;
        return this;
    }
}
