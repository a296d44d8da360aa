@file:JvmName("ConversationListAdapterKt")

package cradle.android.io.cradle.ui.home.adapter

import androidx.recyclerview.widget.DiffUtil

import cradle.android.io.cradle.utils.Conversation

/**
 * Because areContentsTheSame also compares only uuid, a conversation whose other fields change but
 * keeps its uuid is treated as unchanged and not rebound.
 */
val DIFF_CALLBACK =
    object :
        DiffUtil.ItemCallback<Conversation>() { // Conversations are identified and compared by uuid only.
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
            oldItem.uuid == newItem.uuid
    }
