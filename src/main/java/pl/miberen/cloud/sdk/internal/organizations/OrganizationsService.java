/*
 * Retrofit endpoint for one page of the user's companies, authenticated by email and token
 * headers. A null page omits the query parameter.
 */
package pl.miberen.cloud.sdk.internal.organizations;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

interface OrganizationsService {
    @GET("companies")
    Call<OrganizationsResponseBody> organizations(
            @Header("X-USER-EMAIL") String email,
            @Header("X-USER-TOKEN") String token,
            @Query("page") Integer page
    );
}
