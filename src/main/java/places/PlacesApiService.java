package places;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * GeoNames search by name. maxRows is passed as text, as the caller holds it.
 */
public interface PlacesApiService {
    @GET("searchJSON")
    Call<PlacesResponse> getPlacesByName(@Query("q") String word,
                                         @Query("maxRows") String maxRows,
                                         @Query("username") String username);
}
