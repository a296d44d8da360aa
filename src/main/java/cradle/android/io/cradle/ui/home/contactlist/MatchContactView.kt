/*
 * Shows one match result: the child's name, an icon chosen by its contact type and, when present,
 * the parent's name in a separate row. Construction runs dependency injection through the
 * application component, extended with a UIModule for this context. bindData then only updates
 * child views found by id.
 */
package cradle.android.io.cradle.ui.home.contactlist

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.ContactItemWithParent
import cradle.android.io.cradle.di.UIModule
import cradle.android.io.cradle.ui.base.IListItemView

open class MatchContactView : LinearLayout, IListItemView<ContactItemWithParent> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var data: ContactItemWithParent? = null
    /**
     * Runs after the superclass constructor in both constructors, so every instance is injected.
     */
    init {
        init(context)
    }

    fun init(context: Context) {
        CradleApplication.get()
            .appComponent
            .plus(UIModule(context))
            .inject(this)
    }

    override fun bindData(data: ContactItemWithParent) {
        this.data = data
        findViewById<TextView>(R.id.user_name).text = data.child.name
        // The match is exact and case-sensitive, so only "company" gets the company icon.
        if (data.child.contactType.equals("company")) {
            findViewById<ImageView>(R.id.user_icon).setImageResource(R.drawable.ic_match_company)
        } else {
            findViewById<ImageView>(R.id.user_icon).setImageResource(R.drawable.ic_match_contact)
        }
        // The parent row appears only when a parent exists; otherwise it collapses and takes no
        // space.
        if (data.parent != null) {
            findViewById<LinearLayout>(R.id.layout_parent).visibility = VISIBLE
            findViewById<TextView>(R.id.parent_name).text = data.parent?.name
        } else {
            findViewById<LinearLayout>(R.id.layout_parent).visibility = GONE
        }
    }
}
