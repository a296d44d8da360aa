/*
 * The screen contract that ActionPresenter drives: token-ready callbacks, a login request, and an
 * onError that shows a long Toast by default.
 */
package cradle.android.io.cradle.ui.base

import android.app.Activity
import android.widget.Toast

interface ActionView {

    fun doLogin()

    fun registerTokens()

    fun keepProviderToken()

    fun keepCradleAccessToken()

    fun keepFirestoreTokenValid()
    fun onValidFireStoreTokenInBackground()
    fun onValidTwilioTokenInBackground()

    fun onError(activity: Activity, errMsg :String)
    {
        Toast.makeText(activity, errMsg, Toast.LENGTH_LONG).show()
    }
}
