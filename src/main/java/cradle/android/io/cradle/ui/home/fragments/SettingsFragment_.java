/*
 * Subclass of SettingsFragment that binds the settings rows using the notifier-based view
 * lifecycle shared by the home fragments. onCreate registers the fragment on its own
 * OnViewChangedNotifier while that notifier is the static current one. onCreateView keeps the
 * root, falling back to fragment_settings when the superclass returns null, and onViewCreated
 * fires the notifier. onViewChanged looks up nine row views, gives each found row a click listener
 * that forwards to its own handler method, and then calls onViewInit. Lookups only work while a
 * root is kept, and FragmentBuilder_ returns instances that carry the builder arguments.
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

public final class SettingsFragment_
  extends SettingsFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  /**
   * Per-instance class-to-object map; a second putBean for a class replaces the first, and getBean
   * returns null for an absent class.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  public static SettingsFragment_.FragmentBuilder_ builder() {
    return new SettingsFragment_.FragmentBuilder_();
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
    // Any lookup while the root is null, before creation or after destruction, returns null so the
    // binding code simply skips that row.
    return ((contentView_ == null)?(T)(null):(T) contentView_.findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The saved notifier is put back after super.onCreate, so this fragment's notifier is current
    // only during its own registration.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null superclass view is kept; only a null result leads to inflating fragment_settings
    // without attaching it to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_settings, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared after super.onDestroyView, so a later onViewChanged without a new root would bind
    // nothing.
    contentView_ = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All nine rows are looked up first; each gets a click listener only when found, so a layout
    // missing a row still binds the rest.
    View view_layout_presence = hasViews.internalFindViewById(R.id.layout_presence);
    View view_layout_smart_presence = hasViews.internalFindViewById(R.id.layout_smart_presence);
    View view_layout_country = hasViews.internalFindViewById(R.id.layout_country);
    View view_layout_help = hasViews.internalFindViewById(R.id.layout_help);
    View view_layout_legal = hasViews.internalFindViewById(R.id.layout_legal);
    View view_layout_ringtone = hasViews.internalFindViewById(R.id.layout_ringtone);
    View view_layout_sync_contacts = hasViews.internalFindViewById(R.id.layout_sync_contacts);
    View view_layout_permission = hasViews.internalFindViewById(R.id.layout_permission);
    View view_layout_logout = hasViews.internalFindViewById(R.id.layout_logout);
    // Each row's listener forwards the clicked view to one handler; two rows never share a
    // handler.
    if (view_layout_presence!= null) {
      view_layout_presence.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingsFragment_.this.onPresenceClicked(view);
        }

      }
      );
    }
    // Smart presence is a separate row from presence and has its own handler.
    if (view_layout_smart_presence!= null) {
      view_layout_smart_presence.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingsFragment_.this.onSmartPresenceClicked(view);
        }

      }
      );
    }
    // The country row forwards to onCountryCodeClicked.
    if (view_layout_country!= null) {
      view_layout_country.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingsFragment_.this.onCountryCodeClicked(view);
        }

      }
      );
    }
    // Help and legal rows below are bound independently, so one missing row does not affect the
    // other.
    if (view_layout_help!= null) {
      view_layout_help.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingsFragment_.this.onHelpClicked(view);
        }

      }
      );
    }
    if (view_layout_legal!= null) {
      view_layout_legal.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingsFragment_.this.onLegalClicked(view);
        }

      }
      );
    }
    // The ringtone row forwards to onRingtoneClicked.
    if (view_layout_ringtone!= null) {
      view_layout_ringtone.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingsFragment_.this.onRingtoneClicked(view);
        }

      }
      );
    }
    // The sync contacts row forwards to onSyncContactsClicked.
    if (view_layout_sync_contacts!= null) {
      view_layout_sync_contacts.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingsFragment_.this.onSyncContactsClicked(view);
        }

      }
      );
    }
    // The permission row forwards to onPermissionClicked.
    if (view_layout_permission!= null) {
      view_layout_permission.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingsFragment_.this.onPermissionClicked(view);
        }

      }
      );
    }
    // Logout is bound last among the rows but is independent of them; its handler runs only on a
    // click.
    if (view_layout_logout!= null) {
      view_layout_logout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingsFragment_.this.onLogoutClicked(view);
        }

      }
      );
    }
    // Runs after every found row has its listener, even if some or all rows were absent.
    onViewInit();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must come after super.onViewCreated so the stored root is available to the nine lookups.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<SettingsFragment_.FragmentBuilder_ , SettingsFragment>
  {


    @Override
    public SettingsFragment build() {
      SettingsFragment_ fragment_ = new SettingsFragment_();
      // The builder's accumulated argument bundle is set on the new fragment before it is
      // returned.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
