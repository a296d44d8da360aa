/*
 * Adds view-binding, result routing and launch support around InBoundActivity. onCreate makes this
 * activity's OnViewChangedNotifier the current one and registers itself, so a later setContentView
 * call leads to onViewChanged. onViewChanged binds three controls: the answer and reject buttons
 * each get a click and a long-press action, and the HubSpot icon gets a click action; afterViews
 * runs last. onActivityResult sends one request code to onPermissionAsking. IntentBuilder_ builds
 * the launch Intent; it adds no extras.
 */
package cradle.android.io.cradle.ui.inbound;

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

public final class InBoundActivity_ extends InBoundActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener
 {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed registry used only through putBean and getBean; nothing here fills it.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Reads no intent extras, so nothing from the launching Intent reaches InBoundActivity through
     * this class.
     */
    private void init_(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static InBoundActivity_.IntentBuilder_ intent(final Context context) {
        return new InBoundActivity_.IntentBuilder_(context);
    }

    public <T> T getBean(final Class<T> beanClass) {
        return ((T) this.beans_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return this.findViewById(id);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The parent handles every result first; then request code 10015 also goes to
        // onPermissionAsking with the same resultCode and data, while any other code, say 1, stops
        // after super.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10015 :
                this.onPermissionAsking(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, so the registration in init_ goes to
        // onViewChangedNotifier_; the previous notifier is restored once super.onCreate returns.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(((Bundle) savedInstanceState));
        super.onCreate(((Bundle) savedInstanceState));
        // This method calls no setContentView itself, so onViewChanged runs only when a
        // setContentView overload is called somewhere.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews hasViews) {
        // Each lookup may return null; a missing view is simply not bound, and the others are
        // still bound.
        final View view_answerButton = hasViews.internalFindViewById(R.id.inbound_answer_cal);
        final View view_rejectCall = hasViews.internalFindViewById(R.id.inbound_reject_call);
        final View view_hubspotIcon = hasViews.internalFindViewById(R.id.go_to_hubspot);
        if (view_answerButton!= null) {
            view_answerButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(final View view) {
                    InBoundActivity_.this.onAnswerCallClick();
                }

            });
            // Returning true consumes the long press, so no click (onAnswerCallClick) follows it.
            view_answerButton.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(final View view) {
                    InBoundActivity_.this.showConversation();
                    return true;
                }

            });
        }
        if (view_rejectCall!= null) {
            view_rejectCall.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(final View view) {
                    InBoundActivity_.this.onRejectCallClicked();
                }

            });
            // Likewise consumed: a long press on reject calls setInboundFrom and does not reject.
            view_rejectCall.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(final View view) {
                    InBoundActivity_.this.setInboundFrom();
                    return true;
                }

            });
        }
        if (view_hubspotIcon!= null) {
            view_hubspotIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(final View view) {
                    InBoundActivity_.this.onHubSpotIconClicked();
                }

            });
        }
        // Runs after all listeners are set, and again on every setContentView call.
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

    public static class IntentBuilder_
         extends org.androidannotations.api.builder.ActivityIntentBuilder<InBoundActivity_.IntentBuilder_>
     {

        /**
         * Non-null only when built from a fragment, which then receives the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(final Context context) {
            super(context, InBoundActivity_.class);
        }

        public IntentBuilder_(final Fragment fragment) {
            super(fragment.getActivity(), InBoundActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            // Fragment first; otherwise an Activity context starts for a result with lastOptions,
            // and any other Context starts plainly with requestCode ignored.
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

    public static InBoundActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new InBoundActivity_.IntentBuilder_(supportFragment);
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
