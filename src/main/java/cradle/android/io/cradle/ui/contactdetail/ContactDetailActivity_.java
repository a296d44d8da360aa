/*
 * Subclass of ContactDetailActivity that reads the contactId extra, sets the layout, wires click
 * handlers and then calls afterViews. onCreate makes this activity's notifier current, registers
 * the activity as its listener and copies extras. It then runs the superclass onCreate and
 * restores the previous notifier. Setting the content view fires the notifier, whose callback
 * onViewChanged attaches the two click listeners and then calls afterViews. IntentBuilder_ starts
 * the activity with the contactId extra under the same key that injectExtras_ reads.
 */
package cradle.android.io.cradle.ui.contactdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cradle.android.io.cradle.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class ContactDetailActivity_ extends ContactDetailActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener {
  public static final String CONTACT_ID_EXTRA = "contactId";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Objects stored per class by putBean; getBean returns null for a class that was never stored.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras are copied before super.onCreate, so contactId is already set when the superclass
    // setup runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the notifier is restored, yet still reaches this activity because the override
    // calls its own notifier directly.
    setContentView(R.layout.activity_contact_with_note_detail);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // If the key is missing, contactId keeps its previous value, which matters when setIntent
      // runs this step again.
      if (extras_.containsKey(CONTACT_ID_EXTRA)) {
        this.contactId = extras_.getString(CONTACT_ID_EXTRA);
      }
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each content-view call notifies again, so onViewChanged and afterViews run once per call.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ContactDetailActivity_.IntentBuilder_ intent(Context context) {
    return new ContactDetailActivity_.IntentBuilder_(context);
  }

  public static ContactDetailActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new ContactDetailActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  public <T> T getBean(Class<T> type) {
    return (T) beans_.get(type);
  }

  public <T> void putBean(Class<T> type, T bean) {
    beans_.put(type, bean);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    View view_updateNote = hasViews.internalFindViewById(R.id.show_contact_in_hubspot);
    View view_moreDetail = hasViews.internalFindViewById(R.id.show_more_detail_section);
    if (view_updateNote != null) {
      view_updateNote.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ContactDetailActivity_.this.onClickOpenHubSpot();
        }
      });
    }
    if (view_moreDetail != null) {
      view_moreDetail.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ContactDetailActivity_.this.onClickMoreDetail();
        }
      });
    }
    // afterViews runs after the click listeners are set, even when neither view is present in the
    // layout.
    afterViews();
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<ContactDetailActivity_.IntentBuilder_> {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ContactDetailActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ContactDetailActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A start from a fragment sends the result to that fragment. A non-activity context cannot
      // receive a result, so it falls back to startActivity and the request code is dropped.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public ContactDetailActivity_.IntentBuilder_ contactId(String contactId) {
      return super.extra(CONTACT_ID_EXTRA, contactId);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only request code 10006 is passed on, to onAddContactResult; every other code stops after
      // the superclass call.
      case 10006:
      onAddContactResult(resultCode, data);
      break;
      default:
      break;
    }
  }
}
