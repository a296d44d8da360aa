// Stand-in for the androidx data binding adapters (not served): binds a View's background.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        // Calls setBackground on every API level, unlike the library adapter, which falls back to
        // setBackgroundDrawable below API 16.
        view.setBackground(drawable);
    }
}
