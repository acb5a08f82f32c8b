package com.sample.live.navigation.map.retrofitApi_places;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * GeoNames search by name. maxRows is passed as text, as the callers hold it.
 */
public interface ApiIntetface {
    @GET("searchJSON")
    Call<ApiResponce> getWord(@Query("q") String word,
                              @Query("maxRows") String maxRows,
                              @Query("username") String username);
}
