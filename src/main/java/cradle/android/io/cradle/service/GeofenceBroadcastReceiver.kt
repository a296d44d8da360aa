/*
 * Handles geofence broadcasts. After injection through a BroadcastModule subcomponent, it reads
 * the GeofencingEvent from the intent, and logs and stops on error. It maps enter and dwell
 * transitions to presence "available" and exit to "outOfOffice" for this device via
 * CradleFirestore. When a config flag is set, it also posts a high-priority notification
 * describing the change. Exceptions thrown inside the try block are caught and dropped.
 */
package cradle.android.io.cradle.service

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.store.DeviceStore
import cradle.android.io.cradle.di.BroadcastModule
import cradle.android.io.cradle.utils.CDAppLogger
import cradle.android.io.cradle.utils.CONFIG_VALUE
import cradle.android.io.cradle.utils.CradleFirestore

import javax.inject.Inject

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    /**
     * The lazy wrappers defer creating DeviceStore and CradleFirestore until a transition needs
     * them. Each get() returns the same instance.
     */
    @Inject
    lateinit var deviceStore: dagger.Lazy<DeviceStore>
    @Inject
    lateinit var cradleFirestore: dagger.Lazy<CradleFirestore>
    @Inject
    lateinit var logger: CDAppLogger

    override fun onReceive(ctx: Context?, intent: Intent?) {
        // Injection must come before the try block reads logger and the lazy fields, since
        // lateinit fields are unset until then.
        CradleApplication.get()
                .getAppComponent()
                .plus(BroadcastModule(this))
                .inject(this)
        try {
            logger.debug("GeofenceBroadcastReceiver onReceive geo")
            // Both !! turn a null intent or a null event into an exception, which the catch below
            // absorbs.
            val geofenceEvent = GeofencingEvent.fromIntent(intent!!)!!
            if(geofenceEvent.hasError()){
                logger.exception(Exception(" geo event $geofenceEvent"))
                return
            }
            val geofenceTransition = geofenceEvent.geofenceTransition
            // Only these three transition types proceed; any other value skips both the presence
            // update and the notification. As a result, the when's else branch cannot be reached
            // from here.
            if (listOf(Geofence.GEOFENCE_TRANSITION_ENTER, Geofence.GEOFENCE_TRANSITION_EXIT, Geofence.GEOFENCE_TRANSITION_DWELL).contains(geofenceTransition)) {
                val triggeringGeofences = geofenceEvent.triggeringGeofences
                val msg =  "$triggeringGeofences with $geofenceTransition"
                // Example: an EXIT transition sets presence to "outOfOffice" and yields the text
                // "left office". ENTER and DWELL both set "available" and differ only in their
                // text.
                val updateMsg = when(geofenceTransition){
                    Geofence.GEOFENCE_TRANSITION_ENTER -> {
                        cradleFirestore.get().switchPresence("available", deviceStore.get().getDeviceId())
                        "enter office"
                    }
                    Geofence.GEOFENCE_TRANSITION_EXIT -> {
                        cradleFirestore.get().switchPresence("outOfOffice", deviceStore.get().getDeviceId())
                        "left office"
                    }
                    Geofence.GEOFENCE_TRANSITION_DWELL -> {
                        cradleFirestore.get().switchPresence("available", deviceStore.get().getDeviceId())
                        "stay in office for 60 seconds"
                    }
                    else -> "unknow update"
                }
                logger.debug(" GeofenceTransitions $msg")
                // The notification depends on this flag alone; the presence update above has
                // already happened either way.
                if (CONFIG_VALUE.GEO_FENCE_NOTI_ENABLED) {
                    // ctx is asserted non-null only on this path, so a null context fails only
                    // when the flag is on.
                    val mNotifyMgr = NotificationCompat.Builder(ctx!!, "CRADLE_NOTFI_CHANNEL_ID")
                            .setSmallIcon(R.drawable.geo) //a resource for your custom small icon
                            .setContentTitle(ctx!!.getApplicationContext().getString(R.string.cd_app_name))
                            .setContentText("only in DEBUG or flag: $updateMsg")
                            .setAutoCancel(true) //dismisses the notification on click
                            .setStyle(NotificationCompat.BigTextStyle())
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                    // Because the notification id is fixed, each new geofence notification
                    // replaces the previous one rather than stacking.
                    val nm = ctx?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    nm?.notify(40000, mNotifyMgr.build())
                }

            }
        }catch (e: Exception){

        }
    }
}
