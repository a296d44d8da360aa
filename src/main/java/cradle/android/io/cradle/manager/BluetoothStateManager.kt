/*
 * Between start and stop, a broadcast receiver listens for Bluetooth headset connection changes.
 * Each connect or disconnect is passed to the listener together with the device name.
 */
package cradle.android.io.cradle.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Watches Bluetooth headset connections and tells the listener whether one is available and its
 * name.
 */
class BluetoothStateManager(private val context: Context, private val listener: BluetoothStateListener) {

    interface BluetoothStateListener {
        fun onBluetoothStateChanged(isAvailable: Boolean, deviceName: String)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            // Reading the name can throw SecurityException without Bluetooth permission; the name
            // is then empty, the same as when the intent has no device.
            val deviceName = try {
                device?.name ?: ""
            } catch (e: SecurityException) {
                ""
            }
            // A missing state extra counts as disconnected, while the connecting and disconnecting
            // states match no branch and are ignored.
            when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
                BluetoothProfile.STATE_CONNECTED -> listener.onBluetoothStateChanged(true, deviceName)
                BluetoothProfile.STATE_DISCONNECTED -> listener.onBluetoothStateChanged(false, deviceName)
            }
        }
    }

    fun start() {
        context.registerReceiver(receiver, IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED))
    }

    /**
     * Only valid after start: unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered, so calling stop twice fails.
     */
    fun stop() {
        context.unregisterReceiver(receiver)
    }
}
