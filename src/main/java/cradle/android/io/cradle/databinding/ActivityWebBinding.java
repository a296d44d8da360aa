/*
 * Holds typed references to the activity_web layout's root LinearLayout, its WebView and its
 * included toolbar, which bind finds by id. inflate builds the layout and delegates to bind.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class ActivityWebBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WebView webview;

  public final ToolbarBinding webviewToolbar;

  private ActivityWebBinding(LinearLayout rootView, WebView webview,
      ToolbarBinding webviewToolbar) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewToolbar = webviewToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the new root stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds to the parent only when asked; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so after a break the exception names the first
    // view that was not found.
    missingId: {
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_toolbar;
      View webviewToolbar = rootView.findViewById(id);
      if (webviewToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding object.
      ToolbarBinding binding_webviewToolbar = ToolbarBinding.bind(webviewToolbar);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, webview, binding_webviewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
