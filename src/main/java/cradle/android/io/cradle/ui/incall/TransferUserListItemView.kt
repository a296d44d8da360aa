/*
 * Row view for one OrgUser in the transfer user list: bindData fills the name, presence color and
 * role grid, and a tap on the row posts a ShowPopupMenu event with the row and its user on the
 * default EventBus. The layout is inflated by the generated TransferUserListItemView_ class, which
 * TransferUsersRender builds, and each constructor injects encryptedPreferences through a
 * UIModule.
 */
package cradle.android.io.cradle.ui.incall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.di.UIModule
import cradle.android.io.cradle.ui.base.IListItemView
import cradle.android.io.cradle.ui.home.adapter.UserRoleAdapter
import cradle.android.io.cradle.utils.e

import com.pddstudio.preferences.encrypted.EncryptedPreferences

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EViewGroup
import org.greenrobot.eventbus.EventBus

@EViewGroup(R.layout.user_edit_list_item_view)
open class TransferUserListItemView : LinearLayout, IListItemView<OrgUser> {

    @Inject
    lateinit var encryptedPreferences: EncryptedPreferences


    /**
     * Called from both constructors, so injection is done before the view is bound.
     */
    fun init(context: Context) {
        CradleApplication.get().appComponent.plus(UIModule(context)).inject(this)
    }

    @Click(R.id.team_item_layout)
    fun onSelfClicked() {
        // data is lateinit, so a tap before bindData throws UninitializedPropertyAccessException.
        EventBus.getDefault().post(ShowPopupMenu(this, data))

    }

    private lateinit var data : OrgUser

    override fun bindData(data: OrgUser) {
        // Views can be reused for another user, so the background is reset on every bind.
        findViewById<View>(R.id.user_layout).setBackgroundColor(Color.TRANSPARENT)
        this.data = data
        findViewById<TextView>(R.id.team_item_name).text = data.readableName()
        val colorCode = data.presenceColor

        // A null or blank color hides the presence indicator.
        if (colorCode.isNullOrBlank()) {
            findViewById<CircleImageView>(R.id.team_present_color).visibility = View.GONE
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; that
            // is logged and binding goes on with the roles.
            try {
                findViewById<CircleImageView>(R.id.team_avatar).borderColor = Color.parseColor(colorCode)
                findViewById<CircleImageView>(R.id.team_present_color).setImageDrawable(ColorDrawable(Color.parseColor(colorCode)))
                findViewById<CircleImageView>(R.id.team_present_color).visibility = View.GONE
            } catch (e: IllegalArgumentException) {
                findViewById<CircleImageView>(R.id.team_present_color).visibility = View.GONE
                e(e)
            }

        }


        findViewById<RecyclerView>(R.id.user_role).setHasFixedSize(true)
        // More than four roles use 9 columns, otherwise 4; e.g. 5 roles give a 9-column grid, 4
        // roles a 4-column one.
        if (data.roles.size > 4 ) {
            findViewById<RecyclerView>(R.id.user_role).layoutManager = (GridLayoutManager(context, 9))
        } else {
            findViewById<RecyclerView>(R.id.user_role).layoutManager = (GridLayoutManager(context, 4))
        }
        findViewById<RecyclerView>(R.id.user_role).adapter = (UserRoleAdapter(data.roles))
    }


    constructor(context: Context) : super(context) {init(context) }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init(context) }

}
