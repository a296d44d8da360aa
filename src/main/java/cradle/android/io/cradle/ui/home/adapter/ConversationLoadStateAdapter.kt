/*
 * Adds a load-state row to a paged list that shows a progress wheel while more conversations may
 * still load. The row is inflated from load_more_item_view. Its wheel's visibility is set again
 * each time the paging library binds a new LoadState.
 */
package cradle.android.io.cradle.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

import com.pnikosis.materialishprogress.ProgressWheel

import cradle.android.io.cradle.R

class ConversationLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<ConversationLoadStateAdapter.LoadStateViewHolder>() {
    class LoadStateViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(
        holder: LoadStateViewHolder,
        loadState: LoadState
    ) {
        /**
         * The wheel is hidden only when the state is LoadState.NotLoading and endOfPaginationReached is true; every other
         * state shows it.
         */
        holder.itemView.findViewById<ProgressWheel>(R.id.progress_wheel).visibility =
            if (loadState is LoadState.NotLoading && loadState.endOfPaginationReached)
                View.GONE else View.VISIBLE

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.load_more_item_view,
                    parent,
                    false
                )

        return LoadStateViewHolder(view)
    }
}
