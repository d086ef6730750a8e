/*
 * Fetches sensors from the cloud service over Retrofit for one user's email and token. It can
 * return a page of sensors for a location or an organization, or a single sensor by id. The fluent
 * setters store a filter, a page number and status filters in fields that both list requests read
 * when the request is built, so the setters must be called before the request method. Each request
 * is enqueued, and its callback sorts the outcome into transport failure, unsuccessful status,
 * invalid body or success. Errors go to the shared error callback and results to the per-call
 * success callback, both through doOnMainThread.
 */
package pl.miberen.cloud.sdk.internal.sensors;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pl.miberen.cloud.sdk.Log;
import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;
import pl.miberen.cloud.sdk.api.PartialResult;
import pl.miberen.cloud.sdk.api.sensors.Sensor;
import pl.miberen.cloud.sdk.api.sensors.SensorsApi;
import pl.miberen.cloud.sdk.exceptions.UnsuccessfulResponseException;

import retrofit2.Call;
import retrofit2.Response;

import static pl.miberen.cloud.sdk.internal.utils.Preconditions.checkNotNull;
import static pl.miberen.cloud.sdk.internal.utils.WebUtils.doOnMainThread;
import static pl.miberen.cloud.sdk.internal.utils.WebUtils.retrofit;

public class MiberenSensorsApi implements SensorsApi {
    /**
     * Sent as the sort parameter with every list request, so pages are requested in ascending
     * serial-number order.
     */
    private final static String sort = "serial_number asc";
    private final String email;
    private final String token;
    private final Log log = Log.get(MiberenSensorsApi.class);
    /**
     * The default is a no-op, so errors are dropped until setErrorCallback is called; one callback
     * serves every request made through this instance.
     */
    private OnErrorCallback onErrorCallback = cause -> {
    };
    /**
     * The filter state starts as null, 0 and null; with null statuses SensorStatusMapper.map
     * returns null and no status list is passed.
     */
    private String nameAndSerialFilter;
    private int pageNumber;
    private List<Sensor.Status> statuses;

    public MiberenSensorsApi(@NonNull String email, @NonNull String token) {
        this.email = email;
        this.token = token;
    }

    /**
     * Shared by both list requests: the call is enqueued here, and the returned NetworkCall only
     * cancels that call.
     */
    @NonNull
    private NetworkCall enqueueListCall(
            @NonNull OnSuccessCallback<PartialResult<List<Sensor>>> callback, Call<SensorsResponseBody> call
    ) {
        call.enqueue(new retrofit2.Callback<SensorsResponseBody>() {
            @Override
            public void onFailure(Call<SensorsResponseBody> call, Throwable t) {
                log.warn("Sensors list failed", t);
                doOnMainThread(() -> notifyError(t));
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(Call<SensorsResponseBody> call, Response<SensorsResponseBody> response) {
                // A non-2xx response becomes an UnsuccessfulResponseException carrying the HTTP
                // code and message.
                if (!response.isSuccessful()) {
                    log.warn(String.format("Sensors list response not successful. Code: %d Message: %s",
                            response.code(), response.message()));
                    doOnMainThread(() -> notifyUnsuccessful(response));
                    return;
                }

                final Integer currentPage;
                final Integer lastPage;
                final List<Sensor> sensors = new ArrayList<>();
                // Any exception thrown while unpacking the body, including those from the
                // checkNotNull guards on the page numbers and lists, makes the whole response
                // invalid and is passed to the error callback.
                try {
                    final SensorsResponseBody body = checkNotNull(response.body(), "response body is null");
                    currentPage = checkNotNull(body.getCurrentPage());
                    lastPage = checkNotNull(body.getLastPage());
                    checkNotNull(body.getEmbedded(), "embedded is null");
                    for (SensorsResponseBody.Embedded.Miberen miberen : checkNotNull(body.getEmbedded().getEfentos(),
                            "Efentos list is null")) {
                        // A sensor that fails to map is logged and skipped, so the delivered list
                        // can be shorter than the page the server sent.
                        try {
                            sensors.add(SensorsMapper.map(miberen));
                        } catch (Exception e) {
                            log.error("Sensor " + miberen.getSerialNumber() + " could not be mapped: "
                                    + miberen.toString());
                        }
                    }
                } catch (Exception e) {
                    log.warn("Sensors list response invalid", e);
                    doOnMainThread(() -> notifyException(e));
                    return;
                }

                log.info(String.format("Sensors list call for %s was successful", email));
                // Success is reported only after every item has been tried, with the page numbers
                // taken from the body.
                doOnMainThread(() -> callback.onSuccess(new PartialResult<>(currentPage, lastPage, sensors)));
            }

            // These helpers read onErrorCallback when they run, so replacing the callback also
            // affects requests that are already in flight.
            private void notifyError(Throwable error) {
                onErrorCallback.onError(error);
            }

            private void notifyUnsuccessful(Response<SensorsResponseBody> response) {
                onErrorCallback.onError(new UnsuccessfulResponseException(response.code(), response.message()));
            }

            private void notifyException(Exception e) {
                onErrorCallback.onError(e);
            }
        });

        return call::cancel;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public NetworkCall getAllForLocation(
            int organizationId,
            int locationId,
            @NonNull OnSuccessCallback<PartialResult<List<Sensor>>> callback
    ) {
        log.info(String.format("Sensors for location call attempt for user %s, organization %d and location %d",
                email, organizationId, locationId));
        // The page number, name filter and statuses are taken from the fields now, so a later
        // setter call changes only later requests.
        SensorsService sensorService = retrofit().create(SensorsService.class);
        Call<SensorsResponseBody> call = sensorService
                .sensorsForLocation(email,
                        token,
                        organizationId,
                        locationId,
                        pageNumber,
                        nameAndSerialFilter,
                        SensorStatusMapper.map(statuses),
                        sort);
        return enqueueListCall(callback, call);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public NetworkCall getAllForOrganization(
            int organizationId,
            @NonNull OnSuccessCallback<PartialResult<List<Sensor>>> callback
    ) {
        log.info(String.format("Sensors for organization call attempt for user %s and organization %d", email,
                organizationId));
        SensorsService sensorService = retrofit().create(SensorsService.class);
        Call<SensorsResponseBody> call = sensorService.sensorsForOrganization(email, token, organizationId,
                pageNumber, nameAndSerialFilter, SensorStatusMapper.map(statuses), sort);
        return enqueueListCall(callback, call);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public NetworkCall getById(int organizationId, int sensorId, @NonNull OnSuccessCallback<Sensor> callback) {
        log.info(String.format("Sensor by id call attempt for user %s, organization %d and sensor %d",
                email, organizationId, sensorId));
        // The filter, page and status fields play no part here, because only the ids are sent.
        SensorsService sensorService = retrofit().create(SensorsService.class);
        Call<SensorsResponseBody.Embedded.Miberen> call =
                sensorService.sensorsById(email, token, organizationId, sensorId);
        call.enqueue(new retrofit2.Callback<SensorsResponseBody.Embedded.Miberen>() {
            @Override
            public void onFailure(Call<SensorsResponseBody.Embedded.Miberen> call, Throwable t) {
                log.warn("Sensors list failed", t);
                doOnMainThread(() -> notifyError(t));
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(Call<SensorsResponseBody.Embedded.Miberen> call,
                    Response<SensorsResponseBody.Embedded.Miberen> response) {
                if (!response.isSuccessful()) {
                    log.warn(String.format("Sensor by id response not successful. Code: %d Message: %s",
                            response.code(), response.message()));
                    doOnMainThread(() -> notifyUnsuccessful(response));
                    return;
                }

                final Sensor sensor;
                try {
                    // Here a single mapping failure fails the whole request, unlike the list path
                    // where bad items are skipped.
                    sensor = SensorsMapper.map(checkNotNull(response.body(), "response body is null"));
                } catch (Exception e) {
                    log.warn("Sensor by id response invalid", e);
                    doOnMainThread(() -> notifyException(e));
                    return;
                }

                log.info(String.format("Sensor by id call for %s was successful", email));
                doOnMainThread(() -> callback.onSuccess(sensor));
            }

            private void notifyError(Throwable error) {
                onErrorCallback.onError(error);
            }

            private void notifyUnsuccessful(Response<SensorsResponseBody.Embedded.Miberen> response) {
                onErrorCallback.onError(new UnsuccessfulResponseException(response.code(), response.message()));
            }

            private void notifyException(Exception e) {
                onErrorCallback.onError(e);
            }
        });

        return call::cancel;
    }

    @Override
    public SensorsApi setNameAndSerialFilter(@NonNull String nameAndSerialFilter) {
        this.nameAndSerialFilter = nameAndSerialFilter;
        return this;
    }

    @Override
    public SensorsApi setPart(int requestedPartNumber) {
        this.pageNumber = requestedPartNumber;
        return this;
    }

    @Override
    public SensorsApi setStatusFilters(@NonNull List<Sensor.Status> statuses) {
        this.statuses = statuses;
        return this;
    }

    @Override
    public MiberenSensorsApi setErrorCallback(@NonNull OnErrorCallback callback) {
        this.onErrorCallback = callback;
        return this;
    }
}
