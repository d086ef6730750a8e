/*
 * Fetches every page of the user's organizations from the companies endpoint and hands back one
 * combined list. getAll sends the first request without a page number. A single anonymous Retrofit
 * callback then checks each response, appends its mapped companies, and enqueues itself again for
 * the next page until the last page is reached. Each outcome (success, HTTP error, transport
 * failure or malformed body) goes through WebUtils.doOnMainThread to either the success callback
 * or the shared error callback. The returned OngoingCall is pointed at each new page request in
 * turn, so cancelling reaches whichever request was started last.
 */
package pl.miberen.cloud.sdk.internal.organizations;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pl.miberen.cloud.sdk.Log;
import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.OnSuccessCallback;
import pl.miberen.cloud.sdk.api.organizations.Organization;
import pl.miberen.cloud.sdk.api.organizations.OrganizationsApi;
import pl.miberen.cloud.sdk.exceptions.UnsuccessfulResponseException;
import pl.miberen.cloud.sdk.internal.utils.Preconditions;
import pl.miberen.cloud.sdk.internal.utils.WebUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiberenOrganizationsApi implements OrganizationsApi {
    private final Log log = Log.get(MiberenOrganizationsApi.class);
    /**
     * Sent unchanged as the X-USER-EMAIL header on every page request, and also written into the
     * log messages.
     */
    private final String email;
    /**
     * Sent unchanged as the X-USER-TOKEN header on every page request.
     */
    private final String token;
    /**
     * The no-op default drops errors until setErrorCallback is called. The field is read only when
     * an error is reported, not when getAll starts, so a callback set after getAll still receives
     * that call's errors.
     */
    private OnErrorCallback onErrorCallback = e -> {
    };

    public MiberenOrganizationsApi(@NonNull String email, @NonNull String token) {
        this.email = email;
        this.token = token;
    }

    @Override
    public NetworkCall getAll(@NonNull OnSuccessCallback<List<Organization>> successCallback) {
        log.info(String.format("Organizations list call attempt for user %s", email));

        // Passing null for page makes Retrofit leave the page query parameter out entirely, so the
        // first request lets the server choose its starting page.
        Call<OrganizationsResponseBody> organizationsCall = WebUtils.retrofit()
                .create(OrganizationsService.class)
                .organizations(email, token, null);
        // Wraps the first request so the caller gets a cancel handle right away, before any page
        // has arrived.
        final OngoingCall ongoingCall = new OngoingCall(organizationsCall);

        // The same callback object is reused for every page request, which is what lets
        // organizationsCombined keep growing across pages.
        organizationsCall.enqueue(new Callback<OrganizationsResponseBody>() {
                                      // collects the organizations of all pages fetched so far
                                      List<Organization> organizationsCombined = new ArrayList<>();

                                      private void reportFailure(Throwable t) {
                                          onErrorCallback.onError(t);
                                      }

                                      private void reportUnsuccessful(Response<OrganizationsResponseBody> response) {
                                          onErrorCallback.onError(new UnsuccessfulResponseException(response.code(), response.message()));
                                      }

                                      private void reportInvalid(Exception e) {
                                          onErrorCallback.onError(e);
                                      }

                                      // Hands over the accumulating list itself, not a copy, once
                                      // the last page has been appended.
                                      private void deliverResult(OnSuccessCallback<List<Organization>> successCallback) {
                                          successCallback.onSuccess(organizationsCombined);
                                      }

                                      @Override
                                      public void onFailure(Call<OrganizationsResponseBody> call,
                                                            Throwable t) {
                                          // A transport failure on any page ends the whole fetch,
                                          // and pages gathered before it are not delivered.
                                          log.warn("Organizations list call failed", t);
                                          WebUtils.doOnMainThread(() -> reportFailure(t));
                                      }

                                      @SuppressLint("DefaultLocale")
                                      @Override
                                      public void onResponse(Call<OrganizationsResponseBody> call,
                                                             Response<OrganizationsResponseBody> response) {
                                          // A non-2xx status on any page also ends the fetch. The
                                          // error callback gets an UnsuccessfulResponseException
                                          // carrying that page's code and message.
                                          if (!response.isSuccessful()) {
                                              log.warn(String.format("Organizations list response not successful. Code: %d Message: %s", response.code(), response.message()));
                                              WebUtils.doOnMainThread(() -> reportUnsuccessful(response));
                                              return;
                                          }

                                          Integer currentPage;
                                          Integer lastPage;
                                          List<OrganizationsResponseBody.Embedded.Company> companies;
                                          try {
                                              // Any exception raised while reading or checking the
                                              // body ends the fetch and is reported as invalid.
                                              // Examples are a missing body, page numbers, wrapper
                                              // or companies list. The page numbers are unboxed in
                                              // the comparison below, so they must be non-null by
                                              // then.
                                              final OrganizationsResponseBody body = Preconditions.checkNotNull(response.body(), "response body is null");
                                              currentPage = Preconditions.checkNotNull(body.getCurrentPage(), "current page is null");
                                              lastPage = Preconditions.checkNotNull(body.getLastPage(), "last page is null");
                                              Preconditions.checkNotNull(body.getEmbedded(), "embedded is null");
                                              companies = Preconditions.checkNotNull(body.getEmbedded().getCompanies(), "organizations list is null");
                                          } catch (Exception e) {
                                              log.warn("Organizations list response invalid", e);
                                              WebUtils.doOnMainThread(() -> reportInvalid(e));
                                              return;
                                          }

                                          // Companies are appended in page order, keeping each
                                          // page's own order. An empty companies list is accepted
                                          // and adds nothing.
                                          for (OrganizationsResponseBody.Embedded.Company company : companies) {
                                              organizationsCombined.add(OrganizationMapper.map(company));
                                          }
                                          // Example: with lastPage 3, the response for page 1
                                          // requests page 2, and page 2 requests page 3. Page 3
                                          // fails this test and delivers all three pages at once.
                                          // A first response whose currentPage already equals or
                                          // exceeds lastPage delivers immediately.
                                          if (currentPage < lastPage) {
                                              final Call<OrganizationsResponseBody> organizationsCallNew = WebUtils.retrofit()
                                                      .create(OrganizationsService.class)
                                                      .organizations(email, token, currentPage + 1);
                                              // Repointed before enqueueing so that a cancel
                                              // arriving from now on targets the new page request
                                              // rather than the one that just finished.
                                              ongoingCall.setNew(organizationsCallNew);
                                              organizationsCallNew.enqueue(this);
                                          } else {
                                              log.info(String.format("Organizations list call for %s was successful", email));
                                              WebUtils.doOnMainThread(() -> deliverResult(successCallback));
                                          }
                                      }
                                  }
        );
        // Returned at once; results and errors arrive only later, through the callbacks.
        return ongoingCall;
    }

    @Override
    public MiberenOrganizationsApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback) {
        // Returns this for chaining. The new callback also applies to fetches already in progress,
        // because errors read the field when they occur.
        this.onErrorCallback = onErrorCallback;
        return this;
    }

    /**
     * Cancel handle whose target changes as pagination advances. cancel() acts only on the request
     * most recently stored through the constructor or setNew.
     */
    private static class OngoingCall implements NetworkCall {
        private Call ongoingCall;

        OngoingCall(Call call) {
            this.ongoingCall = call;
        }

        @Override
        public void cancel() {
            ongoingCall.cancel();
        }

        public void setNew(Call ongoingCall) {
            this.ongoingCall = ongoingCall;
        }
    }

}
