/*
 * Wraps a possibly null Twilio call invite so callers can answer it, reject it or read its sid,
 * caller and callee. Answering returns a CallAdapter with id 0. The getters fall back to an empty
 * string, and equality and hash follow the wrapped invite.
 */
package cradle.android.io.cradle.adapter

import android.content.Context
import com.twilio.voice.AcceptOptions
import com.twilio.voice.Call
import com.twilio.voice.CallInvite
import cradle.android.io.cradle.utils.d

class ActiveCallInviteAdapter (val activeCallInvite : CallInvite?) {

    /**
     * Synchronized on this adapter, so accept and reject never run at once. The invite must be
     * non-null (check isValid first), or the !! throws NullPointerException before anything is
     * answered.
     */
    @Synchronized
    fun accept(context: Context, listener: Call.Listener) : CallAdapter {
        val acceptOptions = AcceptOptions.Builder().build()
        val call = activeCallInvite!!.accept(context, acceptOptions, listener)
        d("ActiveCallInviteAdapter $activeCallInvite, ${activeCallInvite?.callSid} accept")
        // The answered call gets id 0, the same as the CallAdapter default.
        return CallAdapter(call, 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass never equals this one.
        if (other == null || ActiveCallInviteAdapter::class.java != other::class.java) return false

        other as ActiveCallInviteAdapter

        return activeCallInvite == other.activeCallInvite
    }

    fun getCallSid(): String {
        return activeCallInvite?.callSid ?: ""
    }

    fun getFrom(): String = activeCallInvite?.from ?: ""

    fun getTo(): String {
        return activeCallInvite?.to ?: ""
    }

    override fun hashCode(): Int {
        return activeCallInvite?.hashCode() ?: 0
    }

    /**
     * Guards accept and reject, since both need a non-null invite.
     */
    fun isValid() = activeCallInvite != null

    @Synchronized
    fun reject(context: Context) {
        activeCallInvite!!.reject(context)
    }

    override fun toString(): String {
        return "ActiveCallInviteAdapter(from ${activeCallInvite?.from}, " +
                " to ${activeCallInvite?.to}, callSid ${activeCallInvite?.callSid})"
    }
}
