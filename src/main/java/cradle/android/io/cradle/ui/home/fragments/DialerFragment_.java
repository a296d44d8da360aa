/*
 * Subclass of DialerFragment that wires the dialer page into the notifier-based view lifecycle and
 * routes one activity result. onCreate registers the fragment on its own OnViewChangedNotifier,
 * and onCreateView keeps the root, falling back to fragment_dialer. onViewCreated fires the
 * notifier, and onViewChanged binds a long-press handler on number_delete and then runs
 * onViewInit. onActivityResult passes every result to the superclass first. It forwards only
 * request code 10022 to onCountrySelectResult.
 */
package cradle.android.io.cradle.ui.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cradle.android.io.cradle.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class DialerFragment_
  extends DialerFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  /**
   * Class-keyed object store that returns null for classes never put.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  public static DialerFragment_.FragmentBuilder_ builder() {
    return new DialerFragment_.FragmentBuilder_();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public <T extends View > T internalFindViewById(int id) {
    // Returns null when the root is unset, so lookups outside the view lifetime do not throw.
    return ((contentView_ == null)?(T)(null):(T) contentView_.findViewById(id));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass always sees the result first; any request code other than 10022 stops here.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10022:
        onCountrySelectResult(resultCode, data);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is current only while init_ and super.onCreate run, then the
    // previous one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass view wins when non-null; otherwise fragment_dialer is inflated without
    // attaching it to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_dialer, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared after super so the destroyed tree is no longer searched.
    contentView_ = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View view_number_delete = hasViews.internalFindViewById(R.id.number_delete);
    if (view_number_delete!= null) {
      // No click listener is set, only a long-click one. Whether the press counts as consumed is
      // whatever onDeleteLongPress$app_release returns.
      view_number_delete.setOnLongClickListener(new View.OnLongClickListener() {


        @Override
        public boolean onLongClick(View view) {
          return DialerFragment_.this.onDeleteLongPress$app_release(view);
        }

      }
      );
    }
    // Runs whether or not number_delete was found.
    onViewInit();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fired after super.onViewCreated so lookups see the stored root.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<DialerFragment_.FragmentBuilder_ , DialerFragment>
  {


    @Override
    public DialerFragment build() {
      DialerFragment_ fragment_ = new DialerFragment_();
      // Attaches the builder's argument bundle to the new fragment.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
