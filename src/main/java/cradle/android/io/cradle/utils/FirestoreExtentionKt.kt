@file:JvmName("FirestoreExtentionKt")

package cradle.android.io.cradle.utils

import com.google.firebase.firestore.i_2

/**
 * Writes presence and updatedBy as "android:" plus deviceId; failures are only logged.
 */
fun i_2.switchPresence(presence:String,deviceId:String) {
    e(mapOf("updatedBy" to "android:$deviceId","presence" to presence))
            .addOnFailureListener {
                cradle.android.io.cradle.utils.d( "DocumentReference switchPresence document")
                cradle.android.io.cradle.utils.e(it)
            }
}
