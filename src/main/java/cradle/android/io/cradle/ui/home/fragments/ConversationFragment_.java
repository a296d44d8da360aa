/*
 * Subclass of ConversationFragment that hooks its view lifecycle to the same notifier pattern as
 * the other home fragments. onCreate registers the fragment on its own OnViewChangedNotifier, and
 * onCreateView keeps the root, inflating fragment_conversation_page if the superclass supplies
 * none. onViewCreated fires the notifier so onViewChanged can bind the dialer button to
 * onDialerClicked. No onViewInit call follows the binding here, and FragmentBuilder_ returns
 * instances that carry the builder arguments.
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

public final class ConversationFragment_
  extends ConversationFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  /**
   * Per-instance class-to-object map; putBean overwrites on a repeated class and getBean returns
   * null when none is stored.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  public static ConversationFragment_.FragmentBuilder_ builder() {
    return new ConversationFragment_.FragmentBuilder_();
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
    // Lookups run against the kept root only, returning null whenever it is unset.
    return ((contentView_ == null)?(T)(null):(T) contentView_.findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier swap is limited to this call: init_ registers against this fragment's notifier,
    // and the prior notifier is reinstated afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass view is preferred; the conversation layout is inflated only on a null result.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_conversation_page, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Reset after super so lookups yield null once the view is gone.
    contentView_ = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View view_dialer_button = hasViews.internalFindViewById(R.id.dialer_button);
    // The dialer_button id is shared with the call log page; each page binds its own instance,
    // found in its own root.
    if (view_dialer_button!= null) {
      view_dialer_button.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ConversationFragment_.this.onDialerClicked(view);
        }

      }
      );
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Called after super.onViewCreated, when the root stored by onCreateView is available.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<ConversationFragment_.FragmentBuilder_ , ConversationFragment>
  {


    @Override
    public ConversationFragment build() {
      ConversationFragment_ fragment_ = new ConversationFragment_();
      // The builder's argument bundle is set on the new fragment before return.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
