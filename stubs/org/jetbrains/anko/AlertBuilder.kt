// Stand-in for the Anko library (org.jetbrains.anko, not served): the dialog builder used by alert().
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface

interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context

    var title: CharSequence
        @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get

    var message: CharSequence
        @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun build(): D
    fun show(): D
}

fun AlertBuilder<*>.okButton(handler: (dialog: DialogInterface) -> Unit) =
        positiveButton(android.R.string.ok, handler)
