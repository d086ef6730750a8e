/*
 * Retrofit interface for login: a POST to the session path carrying LoginRequestBody.
 */
package pl.miberen.cloud.sdk.internal.connection;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface ConnectionService {

    @POST("session")
    Call<LoginResponseBody> login(@Body LoginRequestBody loginRequest);
}
