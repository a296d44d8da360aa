/*
 * Fetches the country code synchronously through CountryAPIService. Only a non-blank result is
 * stored in encrypted preferences, together with the time it was saved.
 */
package cradle.android.io.cradle.interactor

import android.content.Context

import com.pddstudio.preferences.encrypted.EncryptedPreferences

import cradle.android.io.cradle.api.CountryAPIService
import cradle.android.io.cradle.utils.TimeUtil

import dagger.Lazy

import javax.inject.Inject

/**
 * Looks up the country of the device's IP address and saves it as the "country" setting.
 */
class IP2CountryInteractor @Inject constructor(
        private val countryAPIService: Lazy<CountryAPIService>,
        private val context: Context,
        private val encryptedPreferences: Lazy<EncryptedPreferences>
) {

    /**
     * Blocking; returns the upper-case ISO code, or "" when the lookup fails.
     */
    fun loadCountry(): String {
        val country = try {
            // An exception, a null body or a null country all become "". For example, a network
            // error returns "" and leaves the saved country untouched.
            countryAPIService.get().getCountry().execute().body()?.country?.toUpperCase() ?: ""
        } catch (e: Exception) {
            ""
        }
        if (country.isNotBlank()) {
            encryptedPreferences.get().edit().apply {
                putString("country", country)
                putInt("COUNTRY_UPDATE_TIME", TimeUtil.now())
                // commit writes the country and the time together, synchronously, before the code
                // is returned.
                commit()
            }
        }
        return country
    }
}
