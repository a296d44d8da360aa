/*
 * Adds intent-extra, view-binding and launch support around AddToHubSpotActivity. During onCreate
 * it makes its own OnViewChangedNotifier the current one, registers itself on it, and copies the
 * Parcelable "conversation" extra into the inherited conversation field. Each setContentView
 * overload then fires that notifier, which calls onViewChanged to bind the save button to
 * addToHubSpot and to run afterViews. The nested IntentBuilder_ builds the Intent that starts this
 * class and writes the conversation under the same key that injectExtras_ reads.
 */
package cradle.android.io.cradle.ui.hubspot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.utils.Conversation;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class AddToHubSpotActivity_ extends AddToHubSpotActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener
 {
    /**
     * injectExtras_ and IntentBuilder_.conversation use their own "conversation" literals rather
     * than this constant, so renaming the key means changing all three places.
     */
    public static final String CONVERSATION_EXTRA = "conversation";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance registry keyed by class, used only through putBean and getBean; nothing in this
     * file puts anything into it.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Runs before super.onCreate, so conversation is already set when the parent's onCreate code
     * runs.
     */
    private void init_(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        final Bundle extras_ = this.getIntent().getExtras();
        // With no extras, or no "conversation" key, the field keeps its current value; an earlier
        // conversation is not cleared.
        if (extras_ != null) {
            if (extras_.containsKey("conversation")) {
                conversation = ((Conversation) extras_.getParcelable("conversation"));
            }
        }
    }

    public static AddToHubSpotActivity_.IntentBuilder_ intent(final Context context) {
        return new AddToHubSpotActivity_.IntentBuilder_(context);
    }

    /**
     * Returns null for a class that was never put; the cast is unchecked, so asking with the wrong
     * class fails only when the caller uses the result.
     */
    public <T> T getBean(final Class<T> beanClass) {
        return ((T) this.beans_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return this.findViewById(id);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier the current one and returns the old one,
        // so the registration in init_ lands on onViewChangedNotifier_; restoring the old notifier
        // afterwards stops later registrations from reaching it.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(((Bundle) savedInstanceState));
        super.onCreate(((Bundle) savedInstanceState));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The setContentView override below fires notifyViewChanged, which is what leads to
        // onViewChanged and afterViews.
        this.setContentView(R.layout.activity_add_to_hub_spot);
    }

    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews hasViews) {
        final View view_saveContact = hasViews.internalFindViewById(R.id.btn_save);
        // If the layout has no btn_save, no click handler is set, but afterViews still runs.
        if (view_saveContact!= null) {
            view_saveContact.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(final View view) {
                    AddToHubSpotActivity_.this.addToHubSpot();
                }

            });
        }
        // Runs on every setContentView call, so calling setContentView twice runs afterViews
        // twice.
        this.afterViews();
    }

    public <T> void putBean(final Class<T> beanClass, final T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again from the new intent, so a conversation carried by that intent
        // replaces the old one.
        this.injectExtras_();
    }

    public static class IntentBuilder_
         extends org.androidannotations.api.builder.ActivityIntentBuilder<AddToHubSpotActivity_.IntentBuilder_>
     {

        /**
         * Set only by the Fragment constructor; when it is present, the result is delivered to the
         * fragment instead of the activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(final Context context) {
            super(context, AddToHubSpotActivity_.class);
        }

        public IntentBuilder_(final Fragment fragment) {
            super(fragment.getActivity(), AddToHubSpotActivity_.class);
            fragmentSupport_ = fragment;
        }

        public AddToHubSpotActivity_.IntentBuilder_ conversation(final Conversation conversation) {
            // Stores the conversation as an extra under "conversation" and returns the builder so
            // calls can be chained.
            return ((AddToHubSpotActivity_.IntentBuilder_) super.extra("conversation", conversation));
        }

        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            // Chooses how to start: from a fragment through the fragment; from an Activity context
            // through ActivityCompat with lastOptions; from any other Context through plain
            // startActivity, which drops requestCode so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    public static AddToHubSpotActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AddToHubSpotActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

}
