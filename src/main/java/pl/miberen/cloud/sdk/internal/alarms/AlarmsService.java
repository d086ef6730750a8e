/*
 * Retrofit interface for the alarm endpoints: each method sends the user's email and token as
 * headers, fills the URL path from its int arguments and returns an unexecuted Call whose body is
 * read into the AlarmsResponseBody types.
 */
package pl.miberen.cloud.sdk.internal.alarms;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import static pl.miberen.cloud.sdk.internal.Constants.HEADER_USER_EMAIL;
import static pl.miberen.cloud.sdk.internal.Constants.HEADER_USER_TOKEN;

interface AlarmsService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so page, status and sort are each
     * optional.
     */
    @GET("companies/{company_id}/efentos/{miberen_id}/alarms")
    Call<AlarmsResponseBody> alarmsForSensor(@Header(HEADER_USER_EMAIL) String email, @Header(HEADER_USER_TOKEN)
            String token, @Path("company_id") int companyId, @Path("miberen_id") int sensorId, @Query("page") Integer page, @Query("q[status_eq]") String status, @Query("q[s]") String sort);

    /**
     * Returns the single confirmed alarm rather than a page.
     */
    @PUT("companies/{company_id}/alarms/{alarm_id}/confirm")
    Call<AlarmsResponseBody.Embedded.Alarm> confirmAlarm(@Header(HEADER_USER_EMAIL) String email, @Header(HEADER_USER_TOKEN)
            String token, @Path("company_id") int companyId, @Path("alarm_id") int alarmId, @Body AlarmConfirmationRequestBody body);

}
