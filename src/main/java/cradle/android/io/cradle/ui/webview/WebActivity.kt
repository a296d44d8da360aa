/*
 * In-app browser screen. Once its views are ready it installs the toolbar with a back arrow and
 * hides the action bar title, then loads url into the WebView. Its WebViewClient shows the shared
 * progress bar while a page loads. When loading ends it hides the bar and puts the page's title
 * into the toolbar's own title view. Nothing is loaded when url is null.
 */
package cradle.android.io.cradle.ui.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.di.activity.ActivityModule
import cradle.android.io.cradle.ui.base.ActionActivity
import cradle.android.io.cradle.ui.base.LoadingProgress
import cradle.android.io.cradle.utils.Navigator

import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra

import javax.inject.Inject

/**
 * Shows the page at url (the "url" extra) inside the app.
 */
@EActivity(R.layout.activity_web)
open class WebActivity : ActionActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var progressBar: LoadingProgress

    @Extra
    @JvmField
    var url: String? = null

    override fun setupActivityComponent() {
        CradleApplication.get().appComponent.plus(ActivityModule(this)).inject(this)
    }

    override fun onViewInit() {
        super.onViewInit()
        val toolbar = findViewById<Toolbar>(R.id.webview_toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.back_arrow)
        // The toolbar arrow behaves like the system back.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The non-null assertion holds because setSupportActionBar was just called. The built-in
        // title is hidden because toolbar_title carries the page title instead.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val webView = findViewById<WebView>(R.id.webview)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.hide()
                // A null view or a page without a title leaves the title empty.
                findViewById<TextView>(R.id.toolbar_title).text = view?.title ?: ""
            }
        }
        url?.let {
            webView.loadUrl(it)
        }
    }
}
