// Stand-in for androidx.viewbinding (view binding runtime, not served): the interface every
// generated view-binding class implements, giving access to its root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
