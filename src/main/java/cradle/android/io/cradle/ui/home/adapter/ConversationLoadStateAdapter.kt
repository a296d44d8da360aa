package cradle.android.io.cradle.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import c.q.h0
import c.q.i0

import com.pnikosis.materialishprogress.ProgressWheel

import cradle.android.io.cradle.R

/**
 * retry is stored but never called here.
 */
class ConversationLoadStateAdapter(private val retry: () -> Unit) :
    i0<ConversationLoadStateAdapter.LoadStateViewHolder>() {
    class LoadStateViewHolder(private val view: View) : RecyclerView.d0(view)

    override fun onBindViewHolder(
        holder: LoadStateViewHolder,
        loadState: h0
    ) {
        /**
         * The wheel is hidden only when the state is h0.c_2 and a() returns true; every other
         * state shows it.
         */
        holder.itemView.findViewById<ProgressWheel>(R.id.progress_wheel).visibility =
            if (loadState is h0.c_2 && loadState.a())
                View.GONE else View.VISIBLE

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: h0
    ): LoadStateViewHolder {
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
