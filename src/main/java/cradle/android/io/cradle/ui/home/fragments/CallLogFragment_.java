/*
 * Subclass of CallLogFragment that wires its view lifecycle to the AndroidAnnotations view
 * callbacks. onCreate makes this fragment's own OnViewChangedNotifier the static current one while
 * init_ registers the fragment on it. onCreateView keeps the root view, and onViewCreated then
 * fires the notifier, which calls back onViewChanged. onViewChanged binds the dialer button and
 * runs onViewInit. View lookups only succeed between onCreateView and onDestroyView, and
 * FragmentBuilder_ creates instances that carry the builder's arguments.
 */
package cradle.android.io.cradle.ui.home.fragments;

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

public final class CallLogFragment_
  extends CallLogFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier that receives this fragment as listener during onCreate and is fired on
   * each onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  /**
   * Class-keyed store: getBean returns null for a class never put, and putBean replaces an earlier
   * value for the same class.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  public static CallLogFragment_.FragmentBuilder_ builder() {
    return new CallLogFragment_.FragmentBuilder_();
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
    // Yields null rather than failing when no root is kept, for example before onCreateView or
    // after onDestroyView.
    return ((contentView_ == null)?(T)(null):(T) contentView_.findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the static notifier makes registerOnViewChangedListener in init_ attach to this
    // fragment's notifier. Restoring the previous one after super.onCreate leaves other
    // components' registration untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null view from the superclass is used as is. Only null falls back to inflating
    // fragment_calllog_page, not attached to the container, because the returned view is added by
    // the fragment framework.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_calllog_page, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the root after super makes later lookups return null until the view is created
    // again.
    contentView_ = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View view_dialer_button = hasViews.internalFindViewById(R.id.dialer_button);
    // If the layout has no dialer_button, no listener is set, but onViewInit still runs below.
    if (view_dialer_button!= null) {
      view_dialer_button.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CallLogFragment_.this.onDialerClicked(view);
        }

      }
      );
    }
    onViewInit();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fired after super.onViewCreated so the root stored by onCreateView is already in place for
    // the lookups.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<CallLogFragment_.FragmentBuilder_ , CallLogFragment>
  {


    @Override
    public CallLogFragment build() {
      CallLogFragment_ fragment_ = new CallLogFragment_();
      // args is the bundle filled through the builder base class and becomes the fragment's
      // arguments before it is returned.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
