/*
 * Retrofit interface with one GET to the relative path "json", parsed as IP2Country.
 */
package cradle.android.io.cradle.api

import cradle.android.io.cradle.data.IP2Country

import retrofit2.Call
import retrofit2.http.GET

interface CountryAPIService {
    @GET("json")
    fun getCountry(): Call<IP2Country>
}
