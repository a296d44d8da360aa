/*
 * Shows a full-screen loading layout over an activity's content after a delay, and hides it on
 * request or after a longer timeout. show queues two UI-loop tasks. The first inflates the overlay
 * on first use, attaches it and makes it visible. The second calls hide. The mHidden flag, shared
 * with hide, stops a display that is still pending.
 */
package cradle.android.io.cradle.ui.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.utils.UILoop;

import javax.inject.Inject;

public class LoadingProgress {

    private final Activity activity;
    private final UILoop uiLoop;
    private View mFrame;
    /**
     * If hide runs before the 400 delay passes, the queued task sees true and never shows the
     * overlay.
     */
    private boolean mHidden;
    private TextView textView;

    @Inject
    public LoadingProgress(Activity activity, UILoop uiLoop) {
        this.activity = activity;
        this.uiLoop = uiLoop;
    }

    public void hide() {
        mHidden = true;
        if (mFrame != null) {
            mFrame.setVisibility(View.GONE);
        }
    }

    public void show(String label) {
        mHidden = false;

        uiLoop.delayPost(new Runnable() {
            @Override
            public void run() {
                if (!mHidden && !activity.isFinishing()) {
                    if (mFrame == null) {
                        mFrame = View.inflate(activity, R.layout.loading_layout, null);

                        FrameLayout contentView = activity.findViewById(android.R.id.content);
                        if (contentView != null) {
                            contentView.addView(mFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                    }
                    if (!TextUtils.isEmpty(label)) {
                        textView = mFrame.findViewById(R.id.label);
                        textView.setText(label);
                    }

                    mFrame.setVisibility(View.VISIBLE);
                }
            }
        }, 400);

        // This task is queued on every show, so a hide from an earlier show can end a later one: a
        // show at 0 and another at 8000 are both hidden at 8400.
        uiLoop.delayPost(() -> {
            hide();
        }, 8400);
    }

    public void show() {
        show(null);
    }
}
