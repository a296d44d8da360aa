/*
 * Shows paged conversations in a RecyclerView, with DIFF_CALLBACK deciding which rows changed
 * between pages. getItemViewType reports 0 for every position, so onCreateViewHolder builds a
 * ConversationItemView. onBindViewHolder then fills that view from getItem. A row whose item
 * cannot be bound is hidden rather than crashing the list.
 */
package cradle.android.io.cradle.ui.home.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import androidx.paging.PagingDataAdapter

import com.pnikosis.materialishprogress.ProgressWheel

import cradle.android.io.cradle.ui.home.callloglist.ConversationItemView
import cradle.android.io.cradle.ui.home.callloglist.ConversationItemView_
import cradle.android.io.cradle.utils.Conversation

class ConversationListAdapter(private val context: Context?) :
    PagingDataAdapter<Conversation, ConversationListAdapter.CallLogViewHolder>(
        DIFF_CALLBACK
    ) {

    private var lastPosition = -1
    /**
     * Animates a row only when its position is past the highest one animated so far. With
     * lastPosition 4, position 5 slides in and lastPosition becomes 5; scrolling back to 3 does
     * nothing. Without a context nothing animates and lastPosition stays unchanged.
     */
    private fun setAnimation(
        view: ViewGroup,
        position: Int
    ) {
        if (position > lastPosition) {
            if (context != null) {
                view.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        android.R.anim.slide_in_left
                    )
                )

                lastPosition = position
            }
        }
    }

    class CallLogViewHolder(val view: View) :
        RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(
        holder: CallLogViewHolder,
        position: Int
    ) {
        val v: View = holder.view

        /**
         * Binding depends on the class of the row view, not on the view type.
         */
        if (v is ConversationItemView) {
            try {
                holder.itemView.visibility = View.VISIBLE
                // getItem returns null for a position whose page is not loaded yet. The !! then
                // throws, and the catch below hides the row.
                val callLogItem: Conversation = getItem(position)!!
                v.bindData(callLogItem, position)
            } catch (e: Exception) {
                // The hidden row is made visible again when the holder is reused for a bound item.
                Log.e("ConversationListAdapter", "Failed to bind conversation row", e)
                holder.itemView.visibility = View.GONE

            }
        } else if (v is TextView) {
            v.text = "loading"
        } else if (v is ProgressWheel) {
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CallLogViewHolder {
        // Type 0 gets a ConversationItemView; any other type gets a plain View made with the
        // adapter's context.
        val view =
            if (viewType == 0) {
                val callLogView: ConversationItemView =
                    ConversationItemView_.build(
                        parent.context
                    )
                CallLogViewHolder(callLogView)
            } else {
                val v: View =
                    View(context)
                CallLogViewHolder(
                    v
                )
            }
        return view
    }

    /**
     * Every position reports type 0, so each row is built as a ConversationItemView.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

}
