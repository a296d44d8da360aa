/*
 * CallEvent carrying an Int state plus optional exception, Bluetooth availability and device name.
 */
package cradle.android.io.cradle.service

class CallBlueToothEventMsg(
    val state: Int,
    val exception: Throwable? = null,
    val bluetoothAvailable: Boolean? = null,
    val deviceName: String? = null
) : CallEvent()
