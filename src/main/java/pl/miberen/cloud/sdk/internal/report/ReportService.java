/*
 * Retrofit endpoint that asks the server to create a report for one sensor of one company, sending
 * credentials in headers and options as JSON.
 */
package pl.miberen.cloud.sdk.internal.report;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface ReportService {
    @POST("companies/{company_id}/efentos/{miberen_id}/reports")
    Call<ReportResponseBody> generateReport(
            @Header("X-USER-EMAIL") String email,
            @Header("X-USER-TOKEN") String token,
            @Path("company_id") int companyId,
            @Path("miberen_id") int miberenId,
            @Body ReportRequestBody body
    );
}
