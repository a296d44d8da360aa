// Stand-in for the androidx data binding adapters (not served): converts a colour int to the
// ColorStateList a tint attribute expects.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {
    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
