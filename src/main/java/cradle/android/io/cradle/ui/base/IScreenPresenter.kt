/*
 * Keeps the presenter's screen and offers empty lifecycle hooks for subclasses to override.
 */
package cradle.android.io.cradle.ui.base

/**
 * Base of the screen presenters. The screen hands itself over with takeView, which then runs
 * onInit; BaseActivity forwards start, stop and destroy through its Scope.
 */
abstract class IScreenPresenter<V : Any> {

    /**
     * Lateinit, so reading view before takeView throws UninitializedPropertyAccessException.
     */
    lateinit var view: V

    fun takeView(v: V) {
        view = v
        onInit()
    }

    open fun onInit() {
    }

    open fun onShowView() {
    }

    open fun onHideView() {
    }

    open fun onDestroy() {
    }
}
