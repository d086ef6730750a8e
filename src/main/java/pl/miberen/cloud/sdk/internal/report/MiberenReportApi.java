/*
 * Asks the server to generate a report for one sensor and tells the caller only whether the
 * request was accepted. generateForSensor turns the enum options and dates into a
 * ReportRequestBody and posts it once. The outcome goes through WebUtils.doOnMainThread to either
 * the completion callback or the shared error callback. Success requires a 2xx response whose body
 * carries an id. The report details in the body are not passed to the caller.
 */
package pl.miberen.cloud.sdk.internal.report;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.Date;

import pl.miberen.cloud.sdk.Log;
import pl.miberen.cloud.sdk.api.NetworkCall;
import pl.miberen.cloud.sdk.api.OnCompleteCallback;
import pl.miberen.cloud.sdk.api.OnErrorCallback;
import pl.miberen.cloud.sdk.api.report.ReportApi;
import pl.miberen.cloud.sdk.exceptions.UnsuccessfulResponseException;
import pl.miberen.cloud.sdk.internal.utils.DateUtils;
import pl.miberen.cloud.sdk.internal.utils.Preconditions;
import pl.miberen.cloud.sdk.internal.utils.WebUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiberenReportApi implements ReportApi {
    private final Log log = Log.get(MiberenReportApi.class);

    private final String email;
    private final String token;
    /**
     * The no-op default drops errors until setErrorCallback is called. The field is read when an
     * error is reported, so a callback set later still applies to a request already sent.
     */
    private OnErrorCallback onErrorCallback = e -> {
    };

    public MiberenReportApi(@NonNull String email, @NonNull String token) {
        this.email = email;
        this.token = token;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public NetworkCall generateForSensor(int companyId,
                                         int miberenId,
                                         @NonNull Type reportType,
                                         @NonNull MeasurementPeriod period,
                                         @NonNull Date fromDate,
                                         @NonNull Date uptoDate,
                                         @NonNull OnCompleteCallback completeCallback) {
        // ReportMapper throws IllegalStateException for a constant it does not list. That
        // exception leaves this method directly, before any request is built or sent.
        final ReportRequestBody.Report report = new ReportRequestBody.Report();
        report.setResolution(ReportMapper.map(period));
        report.setOutput(ReportMapper.map(reportType));
        // Both dates are formatted with DateUtils.formatDate and sent as given; nothing here
        // compares the two dates.
        report.setFromDate(DateUtils.formatDate(fromDate));
        report.setUptoDate(DateUtils.formatDate(uptoDate));

        final ReportRequestBody reportRequestBody = new ReportRequestBody();
        reportRequestBody.setReport(report);
        log.info(String.format("Report for sensor attempt for user %s, organization %d and sensor %d", email, companyId, miberenId));
        // companyId and miberenId fill the URL path, and the credentials go in headers, as
        // declared in ReportService.
        Call<ReportResponseBody> reportCall = WebUtils.retrofit()
                .create(ReportService.class)
                .generateReport(email, token, companyId, miberenId, reportRequestBody);
        reportCall.enqueue(new Callback<ReportResponseBody>() {

            private void reportFailure(Throwable t) {
                onErrorCallback.onError(t);
            }

            private void reportUnsuccessful(Response<ReportResponseBody> response) {
                onErrorCallback.onError(new UnsuccessfulResponseException(response.code(), response.message()));
            }

            private void reportInvalid(Exception e) {
                onErrorCallback.onError(e);
            }

            @Override
            public void onFailure(Call<ReportResponseBody> call, Throwable t) {
                log.warn("Report for sensor call failed", t);
                WebUtils.doOnMainThread(() -> reportFailure(t));
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(Call<ReportResponseBody> call, Response<ReportResponseBody> response) {
                // A non-2xx response becomes an UnsuccessfulResponseException carrying the HTTP
                // code and message.
                if (!response.isSuccessful()) {
                    log.warn(String.format("Report for sensor response not successful. Code: %d Message: %s", response.code(), response.message()));
                    WebUtils.doOnMainThread(() -> reportUnsuccessful(response));
                    return;
                }

                try {
                    // A missing body or a null id sends the response to reportInvalid instead of
                    // to completion.
                    final ReportResponseBody body = Preconditions.checkNotNull(response.body(), "response body is null");
                    Preconditions.checkNotNull(body.getId(), "id is null");
                    log.info(String.format("Report for sensor attempt for user %s was successful", email));
                    // The completion callback takes no arguments, so the parsed body is discarded
                    // after the id check.
                    WebUtils.doOnMainThread(completeCallback::onComplete);
                } catch (Exception e) {
                    log.warn("Report for sensor response invalid", e);
                    WebUtils.doOnMainThread(() -> reportInvalid(e));
                }
            }
        });
        //noinspection Convert2MethodRef
        return () -> reportCall.cancel();
    }

    @Override
    public MiberenReportApi setErrorCallback(@NonNull OnErrorCallback onErrorCallback) {
        // Returns this for chaining, and replaces the callback for requests already sent as well.
        this.onErrorCallback = onErrorCallback;
        return this;
    }

}
