/*
 * Launches and prepares the conversation detail screen. The static intent methods return a builder
 * that packs a Conversation, a latest-conversation flag and a call type into intent extras. On
 * creation, those extras are copied into the parent's fields before the parent's onCreate runs,
 * while a swapped-in notifier lets the activity register itself so that every setContentView
 * overload reaches onViewChanged. That method attaches handlers that call the parent's methods and
 * ends in afterViews. Activity results with request code 10003 go to onAddContactResult.
 */
package cradle.android.io.cradle.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.utils.Conversation;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclass of ConversationDetailActivity that reads the intent extras, sets the content view and
 * wires the click and long-click listeners before afterViews runs.
 */
public final class ConversationDetailActivity_
    extends ConversationDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the builder, which writes them, and injectExtras_, which reads them;
     * renaming a key on one side only leaves the matching field at its old value.
     */
    public final static String CONVERSATION_INFO_EXTRA = "conversationInfo";

    public final static String IS_LATEST_CONVERSATION_EXTRA = "isLatestConversation";

    public final static String CALL_TYPE_EXTRA = "callType";

    /**
     * Notifier owned by this activity; the setContentView overloads fire it, and it reaches
     * onViewChanged because init_ registers this activity while it is the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed store for putBean and getBean; each class holds one bean, so a second put for
     * the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, so it can be put back right
        // after super.onCreate; any listener registered in between attaches to
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are copied in before super.onCreate so the parent's onCreate already sees
        // conversationInfo, isLatestConversation and callType.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The parent never sets a content view itself, so the layout is inflated here; this
        // triggers onViewChanged and then afterViews.
        setContentView(R.layout.activity_conversation_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies only after the view is attached, so lookups find the new views;
        // setting content again rewires the listeners and runs afterViews a second time.
        super.setContentView(layoutResID);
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
        // A new intent's extras are read again, but a key absent from it leaves that field's
        // previous value in place, since only present keys are assigned.
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras is null when the intent carries no extras; then all three fields keep whatever
        // they held.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CONVERSATION_INFO_EXTRA)) {
                // The parcelable is cast to Conversation, so a value of another type under this
                // key throws ClassCastException here.
                conversationInfo = ((Conversation) extras_.getParcelable(CONVERSATION_INFO_EXTRA));
            }
            if (extras_.containsKey(IS_LATEST_CONVERSATION_EXTRA)) {
                // The containsKey guard means a missing key never resets the flag to getBoolean's
                // false default.
                isLatestConversation = extras_.getBoolean(IS_LATEST_CONVERSATION_EXTRA);
            }
            if (extras_.containsKey(CALL_TYPE_EXTRA)) {
                callType = extras_.getString(CALL_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the parent still sees every result; only request code 10003 is
        // routed on, with resultCode and data unchanged, and any other code is ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10003:
                onAddContactResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can be null when the layout lacks that id, and every listener below is
        // attached only if its view exists, so a missing button is skipped rather than failing.
        View btnCall = hasViews.internalFindViewById(R.id.btn_call);
        View ratingFirst = hasViews.internalFindViewById(R.id.rating_first);
        View ratingSecond = hasViews.internalFindViewById(R.id.rating_second);
        View ratingThird = hasViews.internalFindViewById(R.id.rating_third);
        View ratingFourth = hasViews.internalFindViewById(R.id.rating_fourth);
        View ratingFifth = hasViews.internalFindViewById(R.id.rating_fifth);
        View ratingOthers = hasViews.internalFindViewById(R.id.rating_others);
        View thumbUp = hasViews.internalFindViewById(R.id.thumb_up);
        View thumbDown = hasViews.internalFindViewById(R.id.thumb_down);
        View callForwardButton = hasViews.internalFindViewById(R.id.call_forward_button);
        View callBackwardButton = hasViews.internalFindViewById(R.id.call_backward_button);
        View addToHubspotContact = hasViews.internalFindViewById(R.id.add_to_hubspot_contact);
        View btnContactMobilePhoneCall = hasViews.internalFindViewById(R.id.btn_contact_mobile_phone_call);
        View btnShowMoreDetail = hasViews.internalFindViewById(R.id.btn_show_more_detail);
        View btnShowContactInHubspot = hasViews.internalFindViewById(R.id.btn_show_contact_in_hubspot);
        View btnPlay = hasViews.internalFindViewById(R.id.btn_play);
        if (btnCall!= null) {
            // Handlers ignore the clicked view and call a no-argument method on the parent, so
            // that method cannot tell which view fired.
            btnCall.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    callClicked();
                }

            }
            );
        }
        if (ratingFirst!= null) {
            ratingFirst.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickRatingFirst();
                }

            }
            );
        }
        if (ratingSecond!= null) {
            ratingSecond.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickRatingSecond();
                }

            }
            );
        }
        if (ratingThird!= null) {
            ratingThird.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickRatingThird();
                }

            }
            );
        }
        if (ratingFourth!= null) {
            ratingFourth.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickRatingFourth();
                }

            }
            );
        }
        if (ratingFifth!= null) {
            ratingFifth.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickRatingFifth();
                }

            }
            );
        }
        if (ratingOthers!= null) {
            ratingOthers.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickRatingOthers();
                }

            }
            );
        }
        if (thumbUp!= null) {
            thumbUp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickThumbUp();
                }

            }
            );
        }
        if (thumbDown!= null) {
            thumbDown.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickThumbDown();
                }

            }
            );
        }
        if (callForwardButton!= null) {
            callForwardButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickForward();
                }

            }
            );
        }
        if (callBackwardButton!= null) {
            callBackwardButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickRewind();
                }

            }
            );
        }
        if (addToHubspotContact!= null) {
            addToHubspotContact.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    addToHubSpotClicked();
                }

            }
            );
        }
        if (btnContactMobilePhoneCall!= null) {
            btnContactMobilePhoneCall.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickFirstPhone();
                }

            }
            );
        }
        if (btnShowMoreDetail!= null) {
            btnShowMoreDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickMoreDetail();
                }

            }
            );
        }
        if (btnShowContactInHubspot!= null) {
            btnShowContactInHubspot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickOpenHubSpot();
                }

            }
            );
        }
        if (btnPlay!= null) {
            btnPlay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPlayClick();
                }

            }
            );
            btnPlay.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    ConversationDetailActivity_.this.onLongClick();
                    // Returning true consumes the long press, so the platform does not also
                    // deliver a click for it.
                    return true;
                }

            }
            );
        }
        // afterViews runs after all listeners are attached, so it can rely on them, and it runs
        // again on each later content-view change.
        afterViews();
    }

    public<T> void putBean(Class<T> cls, T bean) {
        beans_.put(cls, bean);
    }

    /**
     * The unchecked cast holds as long as beans enter only through putBean, whose signature ties
     * each value's type to its class key; an unknown class yields null.
     */
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> cls) {
        return ((T) beans_.get(cls));
    }

    public static ConversationDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ConversationDetailActivity_.IntentBuilder_(context);
    }

    /**
     * The Fragment variant makes startForResult launch through the fragment, so the result comes
     * back to that fragment's onActivityResult.
     */
    public static ConversationDetailActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ConversationDetailActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ConversationDetailActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when it is non-null, startForResult takes the
         * fragment path.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConversationDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, which getActivity gives only while the
            // fragment is attached.
            super(fragment.getActivity(), ConversationDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Three paths: through the fragment; through ActivityCompat with lastOptions when the
            // context is an Activity; otherwise a plain startActivity, where requestCode is
            // dropped and no result returns.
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

        public ConversationDetailActivity_.IntentBuilder_ conversationInfo(Conversation conversationInfo) {
            // The Parcelable cast selects the Parcelable overload of extra, matching the
            // getParcelable read in injectExtras_.
            return super.extra(CONVERSATION_INFO_EXTRA, ((Parcelable) conversationInfo));
        }

        /**
         * Each setter returns the builder so calls chain; a value never set is absent from the
         * extras, and the activity field keeps its default.
         */
        public ConversationDetailActivity_.IntentBuilder_ isLatestConversation(boolean isLatestConversation) {
            return super.extra(IS_LATEST_CONVERSATION_EXTRA, isLatestConversation);
        }

        public ConversationDetailActivity_.IntentBuilder_ callType(String callType) {
            return super.extra(CALL_TYPE_EXTRA, callType);
        }

    }

}
