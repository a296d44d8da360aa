/*
 * Lets the user pick a country and returns its code and dial code to the caller as the activity
 * result. onViewInit wires the toolbar, the search box and the list, hands this view to the
 * presenter and asks it to load countries. Every list the presenter delivers, whether the full set
 * or a search result, replaces the adapter's data through onCountriesLoaded. Typing in the search
 * box sends each query to the presenter, and tapping a row finishes with that row's codes. The
 * back arrow or back key finishes as cancelled.
 */
package cradle.android.io.cradle.ui.countryselect

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.CountrySelect
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.Scope
import cradle.android.io.cradle.utils.CDAppLogger

import com.jakewharton.rxbinding2.widget.RxAdapterView

import org.androidannotations.annotations.EActivity

import javax.inject.Inject

@EActivity(R.layout.layout_country_select)
open class CountrySelectActivity : ActionActivity(), CountrySelectView {

    @Inject
    lateinit var presenter: CountrySelectPresenter

    @Inject
    lateinit var logger: CDAppLogger

    /**
     * Created along with the activity, so it exists before onViewInit sets it on the list and
     * before any countries arrive.
     */
    private val countrySelectAdapter = CountrySelectAdapter(CountrySelectRender())

    @Inject
    lateinit var scope: Scope

    /**
     * Builds an activity-level component from the application component and fills the injected
     * presenter, logger and scope; the lateinit fields throw if they are read before this runs.
     */
    override fun setupActivityComponent() {
        CradleApplication.get().appComponent.plus(ActivityModule(this)).inject(this)
    }

    open override fun onViewInit() {
        super.onViewInit()

        val toolbar = findViewById<View>(R.id.country_select_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.back_arrow)
        toolbar.setNavigationOnClickListener {

            onBackPressed()
        }
        // The built-in title is hidden, and the toolbar_title text view shows the country-code
        // string instead; the !! calls hold because setSupportActionBar was called just above.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(R.id.toolbar_title).setText(this.getResources().getString(R.string.cd_country_code))

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = findViewById<SearchView>(R.id.search_view)
        if (null != searchView) {
            searchView!!.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()))

        }
        // Focusing the search box swaps the hint for the cancel button, shows the keyboard on the
        // focused child and expands the search view.
        findViewById<SearchView>(R.id.search_view).setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                findViewById<TextView>(R.id.hint_text).visibility = View.GONE
                findViewById<TextView>(R.id.btn_cancel).visibility = View.VISIBLE
                val cursorView = v.findFocus()
                showInputMethod(cursorView)

                findViewById<SearchView>(R.id.search_view).onActionViewExpanded()
            }
        }


        // Reverses the swap that the focus handler made; returning true stops SearchView from
        // clearing and iconifying itself.
        findViewById<SearchView>(R.id.search_view).setOnCloseListener {
            findViewById<TextView>(R.id.btn_cancel).setVisibility(View.GONE)
            findViewById<TextView>(R.id.hint_text).setVisibility(View.VISIBLE)
            true
        }

        // Any touch on the hint expands the search view; returning true consumes the event.
        findViewById<TextView>(R.id.hint_text).setOnTouchListener { v, event ->
            findViewById<SearchView>(R.id.search_view).performClick()
            findViewById<SearchView>(R.id.search_view).onActionViewExpanded()
            true
        }


        // Restores the hint, collapses the search view and hides the keyboard through the search
        // view's window token.
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            findViewById<TextView>(R.id.btn_cancel).setVisibility(View.GONE)
            findViewById<TextView>(R.id.hint_text).setVisibility(View.VISIBLE)
            findViewById<SearchView>(R.id.search_view).onActionViewCollapsed()
            hideKeyboardFrom(this, findViewById(R.id.search_view))


        }

        // Both callbacks return true, so SearchView takes no default action; each text change
        // queries the presenter, so the list follows the typed text letter by letter.
        findViewById<SearchView>(R.id.search_view)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(query: String): Boolean {
                logger.debug("onQueryTextChange " + query)
                doQueryApp(query)
                return true
            }

            // A null submit sends no search.
            override fun onQueryTextSubmit(query: String?): Boolean {
                logger.debug("onQueryTextSubmit " + query)
                query?.let {
                    doQueryApp(it)
                }
                return true
            }
        })

        // The clicked position indexes into the adapter's current data, so after a search the pick
        // comes from the filtered list.
        RxAdapterView.itemClicks(findViewById<ListView>(R.id.country_list))
                .subscribe { idx ->
                    val countrySelect = countrySelectAdapter.getItem(idx) as CountrySelect
                    logger.debug("CountrySelectActivity country list select " + idx + " " + countrySelect)
                    finishActivity(countrySelect.code, countrySelect.dial_code)
                }

        // The presenter is attached and given this view before loadCountry runs, because its
        // results are passed to that view.
        scope.attach(presenter)
        presenter.takeView(this)

        findViewById<ListView>(R.id.country_list).setAdapter(countrySelectAdapter)

        presenter.loadCountry()

    }

    open fun showInputMethod(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    open fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = super.onCreateOptionsMenu(menu)

        return result
    }

    private fun doQueryApp(query: String) {

        presenter.searchCountry(query)

    }

    /**
     * Each delivered list replaces the adapter's whole data set, and notifyDataSetChanged makes
     * the ListView redraw with it.
     */
    override fun onCountriesLoaded(countryList: List<CountrySelect>) {

        countrySelectAdapter.setDataSource(countryList)
        countrySelectAdapter.notifyDataSetChanged()
    }

    /**
     * Passes the blank defaults, so leaving by back always ends with RESULT_CANCELED and no
     * country.
     */
    override fun onBackPressed() {
        finishActivity()
    }


    /**
     * Returns RESULT_OK only when both codes are non-blank. For example, code "FR" with dial code
     * "+33" returns OK with COUNTRY_CODE and DIALER_CODE extras. A row whose dial code is "" or
     * only spaces returns cancelled with an empty intent.
     */
    private fun finishActivity(code: String = "", dialerCode: String = "") {
        val intent = Intent()
        if (code.isBlank() || dialerCode.isBlank()) {
            setResult(Activity.RESULT_CANCELED, intent)
        } else {
            intent.putExtra("COUNTRY_CODE", code)
            intent.putExtra("DIALER_CODE", dialerCode)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }
}
