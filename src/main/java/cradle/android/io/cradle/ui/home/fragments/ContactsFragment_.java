/*
 * Subclass of ContactsFragment that follows the same lifecycle wiring as the other home fragments,
 * using fragment_contacts_page as its fallback layout. onCreate attaches the fragment to its own
 * OnViewChangedNotifier, onCreateView keeps the root, and onViewCreated fires the notifier so
 * onViewChanged can look up views in that root. The only bound view is new_contact_button, which
 * gets both a click handler and a long-click handler. Unlike the call log and dialer pages, no
 * onViewInit step runs after binding.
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

public final class ContactsFragment_
  extends ContactsFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  /**
   * Holds one object per class; a lookup for a class never stored yields null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  public static ContactsFragment_.FragmentBuilder_ builder() {
    return new ContactsFragment_.FragmentBuilder_();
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
    // Null root means no view exists yet or it was destroyed, so every lookup returns null then.
    return ((contentView_ == null)?(T)(null):(T) contentView_.findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous static notifier is saved and put back after super.onCreate, so only
    // registrations made inside this window go to this fragment's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Superclass view takes precedence; the layout is inflated only when it returns null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_contacts_page, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared after super.onDestroyView so lookups stop reaching the old view tree.
    contentView_ = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View view_new_contact_button = hasViews.internalFindViewById(R.id.new_contact_button);
    // Both listeners are skipped together when the button is absent from the layout.
    if (view_new_contact_button!= null) {
      view_new_contact_button.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ContactsFragment_.this.onNewContactButtonClick(view);
        }

      }
      );
      // Returning true marks the long press as consumed, so Android does not also deliver a click
      // for that same press.
      view_new_contact_button.setOnLongClickListener(new View.OnLongClickListener() {


        @Override
        public boolean onLongClick(View view) {
          ContactsFragment_.this.longLickButton();
          return true;
        }

      }
      );
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must follow super.onViewCreated so onViewChanged finds the stored root.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<ContactsFragment_.FragmentBuilder_ , ContactsFragment>
  {


    @Override
    public ContactsFragment build() {
      ContactsFragment_ fragment_ = new ContactsFragment_();
      // Builder arguments are attached before the fragment is handed out.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
