package com.sample.live.navigation.map.retrofitApi_places

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The GeoNames Retrofit client. The base URL is the system property "geonames.base.url", or the
 * public service when it is unset; both GeoNames clients of the app read it from here.
 */
object ApiClintRetrofit {

    const val BASE_URL_PROPERTY = "geonames.base.url"
    private const val DEFAULT_BASE_URL = "https://api.geonames.org/"

    /** Read on every use, so a change of the property reaches clients built afterwards. */
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)

    private var retrofit: Retrofit? = null

    /**
     * Built on first use and kept; built again only when the base URL setting has changed since.
     */
    val client: Retrofit?
        get() {
            val url = baseUrl
            if (retrofit == null || retrofit!!.baseUrl().toString() != url) {
                retrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofit
        }
}
