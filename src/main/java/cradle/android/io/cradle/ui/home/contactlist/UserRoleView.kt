/*
 * Shows one role as a label whose text length and background depend on outside input. Every
 * constructor injects encryptedPreferences, and the itemCount constructor also records how many
 * roles share the list. bindData uses that count to shorten names. It looks up the background
 * drawable id stored in preferences under the role name, falling back to role1_background when
 * none is stored.
 */
package cradle.android.io.cradle.ui.home.contactlist

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.httpresponse.UserRole
import cradle.android.io.cradle.di.UIModule
import cradle.android.io.cradle.ui.base.IListItemView

import com.pddstudio.preferences.encrypted.EncryptedPreferences

import javax.inject.Inject

@SuppressLint("ViewConstructor")
open class UserRoleView : LinearLayout, IListItemView<UserRole> {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }
    constructor(context: Context, itemCount: Int): super(context) {
        init(context)
        this.itemCount = itemCount
    }

    @Inject
    lateinit var encryptedPreferences: EncryptedPreferences

    /**
     * Defaults to 0, which gives full names unless it is set above 4.
     */
    var itemCount = 0
    private var data: UserRole? = null

    fun init(context: Context) {
        CradleApplication.get()
            .appComponent
            .plus(UIModule(context))
            .inject(this)
    }

    override fun bindData(data: UserRole) {
        this.data = data
        val role = data.name
        // The threshold matches TeamItemView's grid switch; with 5 roles, "Manager" becomes "Man".
        if (itemCount > 4) {
            // Many roles: show only an abbreviated name
            findViewById<TextView>(R.id.textview_role).text = data.name?.take(3)
        } else {
            findViewById<TextView>(R.id.textview_role).text = data.name
        }
        findViewById<TextView>(R.id.textview_role).visibility = View.VISIBLE
        // Background drawable is resolved from preferences by role name
        findViewById<TextView>(R.id.textview_role).background =
            resources.getDrawable(encryptedPreferences.getInt(role, R.drawable.role1_background), null)
    }
}
