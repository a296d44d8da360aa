/*
 * Two-argument function object that forwards its Long and nullable String to updateCallPanelUI on
 * the receiver, which must be an InCallActivity.
 */
package cradle.android.io.cradle.ui.incall

import kotlin.jvm.internal.FunctionReference

internal class InCallConnectedFunction(receiver: Any) : FunctionReference(2, receiver, InCallActivity::class.java, "updateCallPanelUI", "updateCallPanelUI(JLjava/lang/String;)V", 0), Function2<Long, String?, Any?> {
    override fun invoke(p1: Long, p2: String?) {
        (this.receiver as InCallActivity).updateCallPanelUI(p1, p2)
    }
}
