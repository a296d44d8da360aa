/*
 * Contract for screens that can show and hide a loading state.
 */
package cradle.android.io.cradle.ui.base

interface BaseView {

    fun startLoading()

    fun stopLoading()
}
