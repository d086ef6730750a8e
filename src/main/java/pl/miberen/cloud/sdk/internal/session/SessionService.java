/*
 * Declares two session requests on the same session path, told apart only by GET versus DELETE,
 * and both authenticated by the email and token headers.
 */
package pl.miberen.cloud.sdk.internal.session;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;

interface SessionService {

    @GET("session")
    Call<ResponseBody> sessionInfo(@Header("X-USER-EMAIL") String email,
                                   @Header("X-USER-TOKEN") String token);

    @DELETE("session")
    Call<ResponseBody> logout(@Header("X-USER-EMAIL") String email,
                              @Header("X-USER-TOKEN") String token);

}
