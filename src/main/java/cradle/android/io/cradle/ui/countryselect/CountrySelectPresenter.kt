package cradle.android.io.cradle.ui.countryselect

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.ui.base.IScreenPresenter
import cradle.android.io.cradle.utils.CDAppLogger

import f.c.e0.a as Schedulers
import f.c.x.c.a

import javax.inject.Inject

class CountrySelectPresenter @Inject constructor(val homePageInfoService: HomePageInfoService, val appLogger: CDAppLogger) : IScreenPresenter<CountrySelectView>() {


    /**
     * Results are delivered on the scheduler from a.a(), where the view is updated; only the
     * success handler is given.
     */
    fun loadCountry() {
        homePageInfoService.loadCountries().u(Schedulers.c()).n(a.a())
                .r { countryList ->
                    appLogger.debug("CountrySelectPresenter " + countryList)
                    view.onCountriesLoaded(countryList)
                }

    }

    /**
     * The query text is passed unchanged as the filter, whether it holds a name or a code.
     */
    fun searchCountry(code: String) {
        homePageInfoService.loadCountries(code).u(Schedulers.c()).n(a.a())
                .r { countryList ->
                    appLogger.debug("CountrySelectPresenter " + countryList)
                    view.onCountriesLoaded(countryList)
                }

    }

}
