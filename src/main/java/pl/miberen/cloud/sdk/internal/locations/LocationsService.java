/*
 * Retrofit interface whose single GET fetches one page of a company's orgcells, passing the user's
 * email and token as headers and the company id in the path.
 */
package pl.miberen.cloud.sdk.internal.locations;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A company's locations ("orgcells"). A null page omits the "page" query parameter.
 */
interface LocationsService {

    @GET("companies/{company_id}/orgcells")
    Call<LocationsResponseBody> locations(@Header("X-USER-EMAIL") String email,
                                          @Header("X-USER-TOKEN") String token,
                                          @Path("company_id") int companyId,
                                          @Query("page") Integer page);
}
