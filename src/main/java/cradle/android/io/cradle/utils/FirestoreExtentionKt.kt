/*
 * Adds a Firestore document extension that sets presence and an updatedBy tag of "android:" plus
 * the device id.
 */
@file:JvmName("FirestoreExtentionKt")

package cradle.android.io.cradle.utils

import com.google.firebase.firestore.DocumentReference

fun DocumentReference.switchPresence(presence:String,deviceId:String) {
    // Both fields change in one update call, which returns without waiting. Only failures are
    // observed, and they are logged.
    update(mapOf("updatedBy" to "android:$deviceId","presence" to presence))
            .addOnFailureListener {
                cradle.android.io.cradle.utils.d( "DocumentReference switchPresence document")
                cradle.android.io.cradle.utils.e(it)
            }
}
