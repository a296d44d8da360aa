/*
 * Renders one organisation user as a team row and turns a tap into a call request. Both
 * constructors inject the encrypted preferences through the app component. bindData stores the
 * user, sets the name, colours the avatar border from the presence colour and lays out the roles
 * in a grid through UserRoleAdapter. onSelfClicked then builds a CallingInfoItem from the stored
 * user and posts it as a TeamItemClickEvent.
 */
package cradle.android.io.cradle.ui.home.contactlist

import android.annotation.SuppressLint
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
import cradle.android.io.cradle.data.CallingInfoItem
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.di.UIModule
import cradle.android.io.cradle.ui.base.IListItemView
import cradle.android.io.cradle.ui.home.adapter.UserRoleAdapter
import cradle.android.io.cradle.utils.e

import com.pddstudio.preferences.encrypted.EncryptedPreferences

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

@SuppressLint("ViewConstructor")
open class TeamItemView : LinearLayout, IListItemView<OrgUser> {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    @Inject
    lateinit var encryptedPreferences: EncryptedPreferences
    private var data: OrgUser? = null

    /**
     * Sets full-width row params and injects encryptedPreferences; this must run before that field
     * is read.
     */
    fun init(context: Context) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        CradleApplication.get()
            .appComponent
            .plus(UIModule(context))
            .inject(this)
    }

    fun onSelfClicked() {
        // Does nothing before bindData. The client id fills both address arguments as
        // "client:<id>", so id 42 gives "client:42".
        data?.let {
            EventBus.getDefault().post(TeamItemClickEvent(
                CallingInfoItem(
                    "client:${it.clientId}",
                    it.readableName(),
                    "client:${it.clientId}",
                    null
                )
            ))
        }
    }

    fun avatarLongClick() {

    }

    override fun bindData(data: OrgUser) {
        this.data = data
        findViewById<TextView>(R.id.team_item_name).text = data.readableName()
        // There are three outcomes. A null or blank colour falls back to the team border colour, a
        // parsable colour becomes the border, and an unparsable one is logged and falls back.
        data.presenceColor?.let {
            if (it.isBlank()) {
                findViewById<CircleImageView>(R.id.team_present_color).visibility = View.GONE
                findViewById<CircleImageView>(R.id.team_avatar).borderColor = context.getColor(R.color.color_team)
            } else {
                try {
                    // Color.parseColor accepts forms like "#RRGGBB" or named colours and throws
                    // IllegalArgumentException otherwise.
                    findViewById<CircleImageView>(R.id.team_avatar).borderColor = Color.parseColor(it)
                    findViewById<CircleImageView>(R.id.team_present_color).setImageDrawable(ColorDrawable(Color.parseColor(it)))
                    findViewById<CircleImageView>(R.id.team_present_color).visibility = View.GONE
                } catch (iae: IllegalArgumentException) {
                    // Unparseable presence color: fall back to the default team border
                    findViewById<CircleImageView>(R.id.team_present_color).visibility = View.GONE
                    findViewById<CircleImageView>(R.id.team_avatar).borderColor = context.getColor(R.color.color_team)
                    e(iae)
                }
            }
        } ?: run {
            findViewById<CircleImageView>(R.id.team_present_color).visibility = View.GONE
            findViewById<CircleImageView>(R.id.team_avatar).borderColor = context.getColor(R.color.color_team)
        }
        findViewById<RecyclerView>(R.id.user_role).setHasFixedSize(true)
        // More than four roles switches the grid to 9 columns, otherwise 4. For example, 5 roles
        // fit in one 9-column row and 3 roles fit in one 4-column row.
        if (data.roles.size > 4) {
            findViewById<RecyclerView>(R.id.user_role).layoutManager =
                GridLayoutManager(context, 9)
        } else {
            findViewById<RecyclerView>(R.id.user_role).layoutManager = GridLayoutManager(context, 4)
        }
        // A new adapter is set on each bind, so recycled rows show the current user's roles.
        findViewById<RecyclerView>(R.id.user_role).adapter = UserRoleAdapter(data.roles)
    }
}
