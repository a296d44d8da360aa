/*
 * Wraps a possibly null Twilio Call together with an integer id. It forwards disconnect, mute and
 * sending digits, and exposes the sid, caller, callee, state and mute flag. Every member tolerates
 * a null call by doing nothing or returning null.
 */
package cradle.android.io.cradle.adapter

import com.twilio.voice.Call
import cradle.android.io.cradle.utils.d

open class CallAdapter(
    val call: Call?,
    open val id: Int = 0
) {

    @Synchronized
    fun disconnect() {
        d("__twilio__ CallAdapter disconnect with ${call?.state}")
        // A null call gives a null state, which passes this check, but the safe call below then
        // does nothing.
        if (call?.state != Call.State.DISCONNECTED)
            call?.disconnect()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CallAdapter

        // Both the wrapped call and its sid must match; the id is not compared.
        if (call != other.call) return false
        if (getSid() != other.getSid()) return false

        return true
    }

    open fun getFrom() = call?.from

    open fun getSid() = call?.sid

    fun getState() = call?.state

    fun getTo() = call?.to

    override fun hashCode(): Int {
        return call?.hashCode() ?: 0
    }

    fun isMuted() = call?.isMuted

    @Synchronized
    fun mute(mute: Boolean) {
        call?.mute(mute)
    }

    @Synchronized
    fun sendDigits(digits: String) {
        call?.sendDigits(digits)
    }

    override fun toString(): String {
        return "CallAdapter(call=$call, sid=${call?.sid}, " +
                "from=${call?.from}, state=${call?.state}, to ${call?.to})"
    }
}
