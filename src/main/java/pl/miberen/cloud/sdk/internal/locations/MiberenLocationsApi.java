/*
 * Fetches all locations of an organization by chaining page requests: each response's orgcells are
 * appended to one list, and the next page is requested until the current page reaches the last.
 * Results and errors are posted to the main thread; errors go to a replaceable callback that does
 * nothing by default. The returned handle cancels whichever page request is running at that
 * moment.
 */
package pl.miberen.cloud.sdk.internal.locations;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import pl.miberen.cloud.sdk.Log;
import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;
import pl.miberen.cloud.sdk.api.locations.Location;
import pl.miberen.cloud.sdk.api.locations.LocationsApi;
import pl.miberen.cloud.sdk.exceptions.UnsuccessfulResponseException;
import pl.miberen.cloud.sdk.internal.utils.WebUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static pl.miberen.cloud.sdk.internal.utils.Preconditions.checkNotNull;

/**
 * Lists a company's locations by walking every page of the orgcells endpoint and delivering them as
 * one combined list.
 */
public class MiberenLocationsApi implements LocationsApi {

    private final Log log = Log.get(MiberenLocationsApi.class);
    private final String email;
    private final String token;
    /**
     * No-op default, so failures are only logged until setErrorCallback is called; the field is
     * read when an error arrives, so replacing it also affects calls already running.
     */
    private OnErrorCallback onErrorCallback = e -> {
    };

    public MiberenLocationsApi(@NonNull String email, @NonNull String token) {
        this.email = email;
        this.token = token;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public NetworkCall getAllForOrganization(int organizationId, @NonNull OnSuccessCallback<List<Location>> successCallback) {
        log.info(String.format("Locations list call attempt for user %s and organization %d", email, organizationId));
        // The service is created once per getAllForOrganization call and reused for every later
        // page of that call.
        final LocationsService service = WebUtils.retrofit().create(LocationsService.class);
        // holds the page request currently running, so cancel() reaches later pages too
        final AtomicReference<Call<LocationsResponseBody>> ongoingCall =
                new AtomicReference<>(service.locations(email, token, organizationId, null));
        // The first request carries no page number, so the chain starts from whatever page the
        // server returns and continues from its current_page.
        ongoingCall.get().enqueue(new Callback<LocationsResponseBody>() {
            // One accumulator for the whole chain, because this same callback object is
            // re-enqueued for each following page.
            final List<Location> locations = new ArrayList<>();

            @Override
            public void onFailure(Call<LocationsResponseBody> call, Throwable t) {
                log.warn("Locations list call failed", t);
                WebUtils.doOnMainThread(() -> onErrorCallback.onError(t));
            }

            @Override
            public void onResponse(Call<LocationsResponseBody> call, Response<LocationsResponseBody> response) {
                // A non-2xx status on any page ends the chain: locations gathered so far are never
                // delivered, only the error is reported.
                if (!response.isSuccessful()) {
                    log.warn(String.format("Locations list response not successful. Code: %d Message: %s", response.code(), response.message()));
                    WebUtils.doOnMainThread(() -> onErrorCallback.onError(new UnsuccessfulResponseException(response.code(), response.message())));
                    return;
                }
                final int currentPage;
                final int lastPage;
                // A missing counter, embedded block, list or required orgcell field fails inside
                // here and the catch turns it into an error callback; orgcells of this page added
                // before the failure stay in the list but are never delivered.
                try {
                    final LocationsResponseBody body = checkNotNull(response.body(), "response body is null");
                    currentPage = checkNotNull(body.getCurrentPage(), "current page is null");
                    lastPage = checkNotNull(body.getLastPage(), "last page is null");
                    checkNotNull(body.getEmbedded(), "embedded is null");
                    for (LocationsResponseBody.Embedded.Orgcell orgcell : checkNotNull(body.getEmbedded().getOrgcells(), "orgcells list is null")) {
                        locations.add(LocationMapper.map(orgcell));
                    }
                } catch (Exception e) {
                    log.warn("Locations list response invalid", e);
                    WebUtils.doOnMainThread(() -> onErrorCallback.onError(e));
                    return;
                }
                // Example: current 1 and last 3 fetch page 2, then page 3, and at 3 the list from
                // all three pages is delivered. If current_page is already at or past last_page,
                // delivery happens at once.
                if (currentPage < lastPage) {
                    ongoingCall.set(service.locations(email, token, organizationId, currentPage + 1));
                    // The reference is updated before enqueueing, so a cancel issued now reaches
                    // the new request, and re-enqueueing this callback keeps the shared list.
                    ongoingCall.get().enqueue(this);
                } else {
                    log.info(String.format("Locations list call for %s was successful", email));
                    WebUtils.doOnMainThread(() -> successCallback.onSuccess(locations));
                }
            }
        });
        // Reads the reference at cancel time, so it stops the page in flight rather than the first
        // one; Retrofit then reports the cancel through onFailure, which reaches the error
        // callback.
        return () -> ongoingCall.get().cancel();
    }

    @Override
    public MiberenLocationsApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback) {
        // Returns this so the call can be chained after construction.
        this.onErrorCallback = onErrorCallback;
        return this;
    }
}
