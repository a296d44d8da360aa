/*
 * Drives a debug screen of test buttons laid out in show_me_the_money, with the same
 * AndroidAnnotations wiring as the other screens here. onCreate swaps in this instance's notifier
 * while the parent's onCreate runs, then sets the layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged. onViewChanged looks up 33 views by id and gives each one it
 * finds a click listener that calls a single method of ShowMeTheMoneyActivity; it then calls
 * afterViews. IntentBuilder_ opens the screen from a Context or a Fragment.
 */
package cradle.android.io.cradle.ui.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cradle.android.io.cradle.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class ShowMeTheMoneyActivity_ extends ShowMeTheMoneyActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ShowMeTheMoneyActivity_.IntentBuilder_ intent(Context context) {
        return new ShowMeTheMoneyActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because the static registration there attaches this
        // activity to whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before the layout is set keeps this activity's notifier
        // for its own views only.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so every button is bound and afterViews
        // has run by the time onCreate returns.
        setContentView(R.layout.show_me_the_money);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A later call to any setContentView overload fires onViewChanged again. That looks the
        // views up anew, sets a new listener on each one found, replacing the one it had, and runs
        // afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShowMeTheMoneyActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ShowMeTheMoneyActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; asking for the wrong view type fails only where the caller uses
        // the result as that type.
        return (T) findViewById(id);
    }

    /**
     * Holds one object per class key. putBean replaces any earlier object for the same class, and
     * getBean returns null for a class never put.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<>();

    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans_.get(beanClass);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // All lookups finish before any listener is set. A lookup returns null when the current
        // layout has no view with that id.
        View twilioTokenExpire = hasViews.internalFindViewById(R.id.twilio_token_expire);
        View useGoogleAccessTokenExpire = hasViews.internalFindViewById(R.id.use_google_access_token_expire);
        View googleAccessTokenExpire = hasViews.internalFindViewById(R.id.google_access_token_expire);
        View googleAccessTokenExpireNoRestart = hasViews.internalFindViewById(R.id.google_access_token_expire_no_restart);
        View googleRefreshTokenExpire = hasViews.internalFindViewById(R.id.google_refresh_token_expire);
        View testTwilioLogin = hasViews.internalFindViewById(R.id.test_twilio_login);
        View gotoInCall = hasViews.internalFindViewById(R.id.goto_in_call);
        View gotoInCallCallSid = hasViews.internalFindViewById(R.id.goto_in_call_callsid);
        View matchClient = hasViews.internalFindViewById(R.id.match_client);
        View matchNumberNotInContact = hasViews.internalFindViewById(R.id.match_number_not_in_contact);
        View rxOperator = hasViews.internalFindViewById(R.id.rx_operator);
        View rxTrueTime = hasViews.internalFindViewById(R.id.rx_true_time);
        View matchNumberInContact = hasViews.internalFindViewById(R.id.match_number_in_contact);
        View gotoInbound = hasViews.internalFindViewById(R.id.goto_inbound);
        View invalidPhoneContactUpdateTime = hasViews.internalFindViewById(R.id.invalid_phone_contact_update_time);
        View clearDisplayName = hasViews.internalFindViewById(R.id.clear_display_name);
        View clearCompany = hasViews.internalFindViewById(R.id.clear_company);
        View loadPhone = hasViews.internalFindViewById(R.id.load_phone);
        View clearIpAddUpdateTime = hasViews.internalFindViewById(R.id.clear_ip_add_update_time);
        View ragingApp = hasViews.internalFindViewById(R.id.raging_app);
        View realRagingApp = hasViews.internalFindViewById(R.id.real_raging_app);
        View clearOrgUserLoadTest = hasViews.internalFindViewById(R.id.clear_org_user_load_test);
        View forceFcmTokenExpire = hasViews.internalFindViewById(R.id.force_fcm_token_expire);
        View getAllRingtone = hasViews.internalFindViewById(R.id.get_all_ringtone);
        View useMockData = hasViews.internalFindViewById(R.id.mock_conversation_data);
        View token403 = hasViews.internalFindViewById(R.id.token_403);
        View testSearchDb = hasViews.internalFindViewById(R.id.test_search_db);
        View makeLotsContacts = hasViews.internalFindViewById(R.id.make_lots_contacts);
        View testGoogleAccessToken = hasViews.internalFindViewById(R.id.test_google_access_token);
        View testCradleAccessToken = hasViews.internalFindViewById(R.id.test_cradle_accesstoken);
        View testFirebaseAccessToken = hasViews.internalFindViewById(R.id.test_firebase_access_token);
        View randomTest = hasViews.internalFindViewById(R.id.random_test);
        View networkTest = hasViews.internalFindViewById(R.id.network_test);
        // Each binding is skipped when its view is missing, so a layout without one of these ids
        // just lacks that button's action instead of throwing.
        if (twilioTokenExpire != null) {
            // Handlers call the parent's methods through ShowMeTheMoneyActivity_.this, because
            // inside an anonymous listener a bare this would refer to the listener.
            twilioTokenExpire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.testTwilioTokenExpire();
                }
            });
        }
        // The use_google_access_token_expire view calls useGoogleAccessTokenExpired, and
        // google_access_token_expire below calls testGoogleAccessTokenExpire; the two ids lead to
        // different methods.
        if (useGoogleAccessTokenExpire != null) {
            useGoogleAccessTokenExpire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.useGoogleAccessTokenExpired();
                }
            });
        }
        if (googleAccessTokenExpire != null) {
            googleAccessTokenExpire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.testGoogleAccessTokenExpire();
                }
            });
        }
        // The id and the method share the name google_access_token_expire_no_restart, unlike the
        // camel-case methods around it.
        if (googleAccessTokenExpireNoRestart != null) {
            googleAccessTokenExpireNoRestart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.google_access_token_expire_no_restart();
                }
            });
        }
        if (googleRefreshTokenExpire != null) {
            googleRefreshTokenExpire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.testGoogleRefreshTokenExpire();
                }
            });
        }
        // The test_twilio_login view calls TestTwilioLogin, whose name starts with a capital
        // letter; a rename in the parent has to match it exactly.
        if (testTwilioLogin != null) {
            testTwilioLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.TestTwilioLogin();
                }
            });
        }
        // The goto_in_call view calls gotoIncall, and goto_in_call_callsid below calls
        // gotoIncallWithCallSid.
        if (gotoInCall != null) {
            gotoInCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.gotoIncall();
                }
            });
        }
        if (gotoInCallCallSid != null) {
            gotoInCallCallSid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.gotoIncallWithCallSid();
                }
            });
        }
        if (matchClient != null) {
            matchClient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.matchClient();
                }
            });
        }
        // The match_number_not_in_contact view calls matchNumber, while match_number_in_contact
        // further down calls matchNumberInContact.
        if (matchNumberNotInContact != null) {
            matchNumberNotInContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.matchNumber();
                }
            });
        }
        if (rxOperator != null) {
            rxOperator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.testRxOperator();
                }
            });
        }
        // The rx_true_time view calls trueTimeTest; the method name differs from the id.
        if (rxTrueTime != null) {
            rxTrueTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.trueTimeTest();
                }
            });
        }
        if (matchNumberInContact != null) {
            matchNumberInContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.matchNumberInContact();
                }
            });
        }
        if (gotoInbound != null) {
            gotoInbound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.gotoInbound();
                }
            });
        }
        // The invalid_phone_contact_update_time view calls InvalidPhoneContactUpdateTime, another
        // method name that starts with a capital letter.
        if (invalidPhoneContactUpdateTime != null) {
            invalidPhoneContactUpdateTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.InvalidPhoneContactUpdateTime();
                }
            });
        }
        // The clear_display_name and clear_company views call methods named exactly like their
        // ids.
        if (clearDisplayName != null) {
            clearDisplayName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.clear_display_name();
                }
            });
        }
        if (clearCompany != null) {
            clearCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.clear_company();
                }
            });
        }
        // The load_phone view calls reset_phone_load_time.
        if (loadPhone != null) {
            loadPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.reset_phone_load_time();
                }
            });
        }
        // The clear_ip_add_update_time view calls clear_ip_add.
        if (clearIpAddUpdateTime != null) {
            clearIpAddUpdateTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.clear_ip_add();
                }
            });
        }
        // The raging_app view calls rating, and real_raging_app below calls ratable.
        if (ragingApp != null) {
            ragingApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.rating();
                }
            });
        }
        if (realRagingApp != null) {
            realRagingApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.ratable();
                }
            });
        }
        // The clear_org_user_load_test view calls clear_org_user.
        if (clearOrgUserLoadTest != null) {
            clearOrgUserLoadTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.clear_org_user();
                }
            });
        }
        // The force_fcm_token_expire view calls fcmExpire.
        if (forceFcmTokenExpire != null) {
            forceFcmTokenExpire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.fcmExpire();
                }
            });
        }
        if (getAllRingtone != null) {
            getAllRingtone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.getAllRingtone();
                }
            });
        }
        // The mock_conversation_data view is held in the local useMockData and calls the method of
        // that name.
        if (useMockData != null) {
            useMockData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.useMockData();
                }
            });
        }
        // The token_403 view calls onToken403.
        if (token403 != null) {
            token403.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.onToken403();
                }
            });
        }
        // The next three bindings call methods named on plus their ids: ontest_search_db,
        // onmake_lots_contacts and ontest_google_access_token.
        if (testSearchDb != null) {
            testSearchDb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.ontest_search_db();
                }
            });
        }
        if (makeLotsContacts != null) {
            makeLotsContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.onmake_lots_contacts();
                }
            });
        }
        if (testGoogleAccessToken != null) {
            testGoogleAccessToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.ontest_google_access_token();
                }
            });
        }
        // The test_cradle_accesstoken view calls ontest_twlio_accesstoken; the id and the method
        // name do not match.
        if (testCradleAccessToken != null) {
            testCradleAccessToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.ontest_twlio_accesstoken();
                }
            });
        }
        if (testFirebaseAccessToken != null) {
            testFirebaseAccessToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.ontest_firebase_access_token();
                }
            });
        }
        // The random_test and network_test views call methods named exactly like their ids.
        if (randomTest != null) {
            randomTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.random_test();
                }
            });
        }
        if (networkTest != null) {
            networkTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowMeTheMoneyActivity_.this.network_test();
                }
            });
        }
        // afterViews runs only after every listener is set, so code in it finds the bindings
        // already there.
        afterViews();
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<ShowMeTheMoneyActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShowMeTheMoneyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The builder takes its context from the fragment's activity at construction time.
            super(fragment.getActivity(), ShowMeTheMoneyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A start through the fragment sends the result back to the fragment; lastOptions is
            // not passed on this path.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }
            else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                }
                else {
                    // A context that is not an Activity cannot receive a result, so the request
                    // code is dropped and a plain start is used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
