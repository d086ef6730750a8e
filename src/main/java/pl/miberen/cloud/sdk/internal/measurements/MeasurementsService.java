/*
 * Retrofit interface for a sensor's measurements within a time range, authenticated by email and
 * token headers, with company and sensor ids in the path and the range bounds and sort order sent
 * as q[...] query parameters.
 */
package pl.miberen.cloud.sdk.internal.measurements;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Measurements of one sensor measured from "from" (inclusive) to "to" (exclusive), both UTC
 * timestamps; the whole range comes in one answer.
 */
interface MeasurementsService {

    /**
     * The bounds arrive already formatted; the caller builds them with DateUtils.formatDate.
     */
    @GET("companies/{company_id}/efentos/{miberen_id}/measurements")
    Call<MeasurementsResponseBody> measurements(@Header("X-USER-EMAIL") String email,
                                                @Header("X-USER-TOKEN") String token,
                                                @Path("company_id") int companyId,
                                                @Path("miberen_id") int sensorId,
                                                @Query("q[measured_at_gteq]") String from,
                                                @Query("q[measured_at_lt]") String to,
                                                @Query("q[s]") String sort);
}
