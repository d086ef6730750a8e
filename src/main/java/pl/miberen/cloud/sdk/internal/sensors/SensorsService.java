/*
 * Declares the Retrofit endpoints for reading sensors, with the base URL supplied by whichever
 * Retrofit instance creates the service. Each method returns an unstarted Call that the caller
 * must execute or enqueue, and every request sends the user's email and token as headers.
 */
package pl.miberen.cloud.sdk.internal.sensors;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface SensorsService {

    /**
     * Decodes the body straight into the single record type, not the paged wrapper. Both ids are
     * int, so neither path segment can be null.
     */
    @GET("companies/{company_id}/efentos/{sensor_id}")
    Call<SensorsResponseBody.Embedded.Miberen> sensorsById(@Header("X-USER-EMAIL") String email,
                                                          @Header("X-USER-TOKEN") String token,
                                                          @Path("company_id") int companyId,
                                                          @Path("sensor_id") int sensorId);

    @GET("companies/{company_id}/orgcells/{orgcell_id}/efentos")
    Call<SensorsResponseBody> sensorsForLocation(@Header("X-USER-EMAIL") String email,
                                                 @Header("X-USER-TOKEN") String token,
                                                 @Path("company_id") int companyId,
                                                 @Path("orgcell_id") int orgcellId,
                                                 @Query("page") Integer page,
                                                 @Query("q[serial_number_or_name_cont]") String query,
                                                 @Query("q[status_in][]") List<String> status,
                                                 @Query("q[s]") String sort);

    /**
     * Takes the same optional filters as sensorsForLocation, minus the orgcell path segment, so it
     * lists across the whole company.
     */
    @GET("companies/{company_id}/efentos")
    Call<SensorsResponseBody> sensorsForOrganization(@Header("X-USER-EMAIL") String email,
                                                     @Header("X-USER-TOKEN") String token,
                                                     @Path("company_id") int companyId,
                                                     @Query("page") Integer page,
                                                     @Query("q[serial_number_or_name_cont]") String query,
                                                     @Query("q[status_in][]") List<String> status,
                                                     @Query("q[s]") String sort);

}
