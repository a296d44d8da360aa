/*
 * A RelativeLayout whose four constructors each call init after super. init extends the
 * application's component with a UIModule built from the given context and injects into this view.
 * Because the class is open, subclasses built through any of these constructors are injected as
 * well.
 */
package cradle.android.io.cradle.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.di.UIModule

open class LoadingMoreItemView :
    RelativeLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Called from every constructor, so injection is complete before any code that runs after
     * construction.
     */
    fun init(context: Context) {
        CradleApplication.get().appComponent.plus(UIModule(context)).inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
    }

}
