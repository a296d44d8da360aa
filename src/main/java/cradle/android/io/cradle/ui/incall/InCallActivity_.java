/*
 * Extends InCallActivity so that its fields are filled from the launching Intent's extras and
 * click and long-click handlers are attached once a content view is set. onCreate installs this
 * class's own view-change notifier, registers the activity on it and copies the extras before the
 * superclass's onCreate runs, then puts the previous notifier back. Each setContentView variant
 * fires that notifier, which calls onViewChanged to look up views by ID, attach handlers and
 * finally call afterViews. The nested IntentBuilder_ writes the same extra keys that injectExtras_
 * reads, so the two sides must stay in step.
 */
package cradle.android.io.cradle.ui.incall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.twilio.voice.CallInvite;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.data.CallingInfoItem;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class InCallActivity_
    extends InCallActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys for the six extras: IntentBuilder_ writes under them and injectExtras_ reads
     * under them. Renaming a constant changes both sides together, but an Intent built elsewhere
     * with a literal key would stop matching.
     */
    public final static String CALL_INVITE_EXTRA = "callInvite";

    public final static String ELAPSED_REAL_TIME_EXTRA = "elapsedRealTime";

    public final static String FROM_EXTRA = "from";

    public final static String FROM_NUMBER_EXTRA = "fromNumber";

    public final static String IN_CALL_SID_EXTRA = "inCallSid";

    public final static String OUT_BOUND_CALL_INFO_EXTRA = "outBoundCallInfo";

    /**
     * Receives view-changed callbacks. While it is installed as the current notifier,
     * registrations made through registerOnViewChangedListener are tied to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Per-activity store of objects keyed by class, filled by putBean and read by getBean; it
     * holds one entry per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Lets onViewChanged look views up through the HasViews interface; when the ID is absent from
     * the current layout, findViewById gives back null.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps both init_ and super.onCreate because init_ registers this activity with
        // whichever notifier is current; restoring previousNotifier afterwards keeps registrations
        // made elsewhere from landing on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the extra-backed fields are already set when the
        // superclass's create logic executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration must come before any setContentView call, otherwise the notify in those
        // overrides would reach no listener and no handlers would be attached.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call to any setContentView variant triggers onViewChanged again, so handlers are
        // re-bound and afterViews runs once per call, not once per activity.
        onViewChangedNotifier_.notifyViewChanged(this);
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
        // Re-reads extras from the new Intent: keys present in it overwrite the matching fields,
        // while keys it lacks keep the earlier values; for example, a new Intent carrying only
        // from keeps the old inCallSid.
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras returns null for an Intent without extras, in which case no field is touched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(OUT_BOUND_CALL_INFO_EXTRA)) {
                // Each field is assigned only when its key exists, so a missing key keeps the
                // current value instead of resetting it; getSerializable and getParcelable match
                // how IntentBuilder_ stored these two values.
                outBoundCallInfo = ((CallingInfoItem) extras_.getSerializable(OUT_BOUND_CALL_INFO_EXTRA));
            }
            if (extras_.containsKey(CALL_INVITE_EXTRA)) {
                callInvite = ((CallInvite) extras_.getParcelable(CALL_INVITE_EXTRA));
            }
            if (extras_.containsKey(ELAPSED_REAL_TIME_EXTRA)) {
                // Without the key check, a missing entry would set the field to the default 0 that
                // getLong returns.
                elapsedRealTime = ((long) extras_.getLong(ELAPSED_REAL_TIME_EXTRA));
            }
            if (extras_.containsKey(FROM_EXTRA)) {
                from = ((String) extras_.getString(FROM_EXTRA));
            }
            if (extras_.containsKey(FROM_NUMBER_EXTRA)) {
                fromNumber = ((String) extras_.getString(FROM_NUMBER_EXTRA));
            }
            if (extras_.containsKey(IN_CALL_SID_EXTRA)) {
                inCallSid = ((String) extras_.getString(IN_CALL_SID_EXTRA));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that ID, and each binding below is skipped
        // for a null view, so a layout without the keypad still gets the other handlers.
        View hubSpotIcon = hasViews.internalFindViewById(R.id.go_to_hubspot);
        View keypad = hasViews.internalFindViewById(R.id.keypad);
        View inCallName = hasViews.internalFindViewById(R.id.in_call_name);
        View numberDelete = hasViews.internalFindViewById(R.id.number_delete);
        View inCallTransfer = hasViews.internalFindViewById(R.id.in_call_transfer);
        if (hubSpotIcon!= null) {
            hubSpotIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onHubSpotIconClicked();
                }

            }
            );
        }
        if (keypad!= null) {
            keypad.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    onKeypadLong();
                    // Returning true marks the long press as consumed, so no click follows on that
                    // view; keypad, inCallName and inCallTransfer all do this.
                    return true;
                }

            }
            );
        }
        if (inCallName!= null) {
            inCallName.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    onInCallName();
                    return true;
                }

            }
            );
        }
        if (numberDelete!= null) {
            numberDelete.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    // Here the handler's own return value decides whether the long press is
                    // consumed.
                    return onDeleteLongPress$app_release(view);
                }

            }
            );
        }
        if (inCallTransfer!= null) {
            inCallTransfer.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    onLongTransfer();
                    return true;
                }

            }
            );
        }
        // Called after the handlers are attached, whether or not any of the views were found.
        afterViews();
    }

    public<T> void putBean(Class<T> cls, T bean) {
        // A later put for the same class replaces the earlier entry.
        beans_.put(cls, bean);
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> cls) {
        // Returns null when nothing was stored for cls; the cast is unchecked, but putBean's
        // signature ties each value's type to its key.
        return ((T) beans_.get(cls));
    }

    /**
     * Entry point for launching this activity: the builder targets InCallActivity_ from the given
     * Context.
     */
    public static InCallActivity_.IntentBuilder_ intent(Context context) {
        return new InCallActivity_.IntentBuilder_(context);
    }

    /**
     * Builder tied to a support Fragment, so startForResult launches through that fragment.
     */
    public static InCallActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new InCallActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<InCallActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when it is non-null, startForResult launches
         * through the fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InCallActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the Context for the Intent.
            super(fragment.getActivity(), InCallActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launcher chosen in order: the fragment if one was given; else the context when it is
            // an Activity, passing lastOptions; else a plain startActivity, where requestCode is
            // dropped and no result comes back.
            Fragment fragmentSupport = fragmentSupport_;
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public InCallActivity_.IntentBuilder_ outBoundCallInfo(CallingInfoItem outBoundCallInfo) {
            // The cast picks the Serializable extra overload, matching the getSerializable read in
            // injectExtras_.
            return super.extra(OUT_BOUND_CALL_INFO_EXTRA, ((Serializable) outBoundCallInfo));
        }

        public InCallActivity_.IntentBuilder_ callInvite(CallInvite callInvite) {
            // The cast stores the value as a parcelable extra, which injectExtras_ reads back with
            // getParcelable.
            return super.extra(CALL_INVITE_EXTRA, ((Parcelable) callInvite));
        }

        public InCallActivity_.IntentBuilder_ elapsedRealTime(long elapsedRealTime) {
            return super.extra(ELAPSED_REAL_TIME_EXTRA, elapsedRealTime);
        }

        public InCallActivity_.IntentBuilder_ from(String from) {
            return super.extra(FROM_EXTRA, from);
        }

        public InCallActivity_.IntentBuilder_ fromNumber(String fromNumber) {
            return super.extra(FROM_NUMBER_EXTRA, fromNumber);
        }

        public InCallActivity_.IntentBuilder_ inCallSid(String inCallSid) {
            return super.extra(IN_CALL_SID_EXTRA, inCallSid);
        }

    }

}
