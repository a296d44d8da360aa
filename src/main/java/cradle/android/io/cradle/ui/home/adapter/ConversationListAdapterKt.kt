@file:JvmName("ConversationListAdapterKt")

package cradle.android.io.cradle.ui.home.adapter

import androidx.recyclerview.widget.DiffUtil

import cradle.android.io.cradle.utils.Conversation

/**
 * Because areContentsTheSame compares whole conversations, a conversation whose other fields change but
 * keeps its uuid is treated as changed and rebound.
 */
val DIFF_CALLBACK =
    object :
        DiffUtil.ItemCallback<Conversation>() { // Conversations are identified by uuid and compared by equality.
        override
        fun areItemsTheSame(
            oldItem: Conversation,
            newItem: Conversation
        ) =
            oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(
            oldItem: Conversation,
            newItem: Conversation
        ) =
            oldItem == newItem
    }
