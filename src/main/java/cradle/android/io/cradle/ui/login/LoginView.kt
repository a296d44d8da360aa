/*
 * Callbacks LoginPresenter uses to drive the login screen: loading on and off, then success or
 * failure for each attempt.
 */
package cradle.android.io.cradle.ui.login

import cradle.android.io.cradle.ui.base.BaseView

/**
 * The login screen as its presenter sees it.
 */
interface LoginView : BaseView {

    /**
     * Provider tokens, organisation and profile are all saved.
     */
    fun onLoginSuccess()

    fun onLoginFailed(message: String)
}
