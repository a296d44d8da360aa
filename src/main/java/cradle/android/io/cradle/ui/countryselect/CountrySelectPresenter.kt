/*
 * Fetches country lists from HomePageInfoService for the country-select screen. Both methods run
 * the request on the io scheduler and hand the result to the view's onCountriesLoaded, so a search
 * result replaces whatever list is shown. Errors only produce a debug log and leave the current
 * list in place.
 */
package cradle.android.io.cradle.ui.countryselect

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.ui.base.IScreenPresenter
import cradle.android.io.cradle.utils.CDAppLogger

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class CountrySelectPresenter @Inject constructor(val homePageInfoService: HomePageInfoService, val appLogger: CDAppLogger) : IScreenPresenter<CountrySelectView>() {


    /**
     * Results are delivered on the main thread, where the view is updated; failures
     * are logged.
     */
    fun loadCountry() {
        homePageInfoService.loadCountries().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ countryList ->
                    appLogger.debug("CountrySelectPresenter " + countryList)
                    view.onCountriesLoaded(countryList)
                }, { error ->
                    appLogger.debug("CountrySelectPresenter " + error)
                })

    }

    /**
     * The query text goes to the service's filtering overload. Each call starts its own request,
     * and the one that finishes last sets the list shown.
     */
    fun searchCountry(code: String) {
        homePageInfoService.loadCountries(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ countryList ->
                    appLogger.debug("CountrySelectPresenter " + countryList)
                    view.onCountriesLoaded(countryList)
                }, { error ->
                    appLogger.debug("CountrySelectPresenter " + error)
                })

    }

}
