/*
 * Dialog callback that calls cleanActivity on the held InCallActivity when it is invoked with the
 * dialog.
 */
package cradle.android.io.cradle.ui.incall

import android.content.DialogInterface
import kotlin.jvm.internal.Lambda

internal class CallHangUpDismissListener(private val activity: InCallActivity) : Lambda<Unit>(1), (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        activity.cleanActivity()
    }
}
