/*
 * A dialog callback that ignores its dialog and does nothing.
 */
package cradle.android.io.cradle.ui.home

import android.content.DialogInterface

private object ConversationDetailMakeCallDialogAction : Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface) {}
}
