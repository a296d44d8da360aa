/*
 * A plain LinearLayout subclass that adds only the code and XML-inflation constructors, so it can
 * be built either way.
 */
package cradle.android.io.cradle.ui.home.contactlist

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

@SuppressLint("ViewConstructor")
open class ContactListDividerView : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
