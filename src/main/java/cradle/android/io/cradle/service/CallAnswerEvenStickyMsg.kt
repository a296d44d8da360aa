/*
 * Bundles an Int state, a Long time value, a nullable sender, optional Bluetooth details and a
 * CallAdapter. It does not extend CallEvent.
 */
package cradle.android.io.cradle.service

import cradle.android.io.cradle.adapter.CallAdapter

class CallAnswerEvenStickyMsg(
    val state: Int,
    val elapsedRealTime: Long,
    val from: String?,
    val bluetoothAvailable: Boolean? = null,
    val deviceName: String? = null,
    val call: CallAdapter){
}
