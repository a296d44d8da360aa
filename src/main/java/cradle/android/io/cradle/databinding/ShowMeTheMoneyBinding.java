/*
 * Holds typed references to the views of the show_me_the_money layout that this class exposes: a
 * ScrollView root, many Buttons, one Chronometer and one TextView. Callers get an instance only
 * through inflate or bind. inflate builds the view tree and hands its root to bind. bind looks up
 * each child by id and either returns a fully populated binding or throws, naming the first id it
 * could not find. The binding holds only final view references, so its fields stay valid for as
 * long as the view tree itself is kept.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * this layout's concrete type.
 */
public final class ShowMeTheMoneyBinding implements ViewBinding {
  /**
   * The root passed to bind, held as a ScrollView because bind casts it before construction; it is
   * reached only through getRoot, not as a public field.
   */
  private final ScrollView rootView;

  /**
   * Every public view field here is final and never null, because bind calls the constructor only
   * after all of its lookups have succeeded.
   */
  public final Button BLOCKED;

  public final Button EMPTY;

  public final Button RESTRICTED;

  public final Button UNAVAILABLE;

  public final Button UNKNOWN;

  public final Button clearCompany;

  public final Button clearDisplayName;

  public final Button clearIpAddUpdateTime;

  public final Button clearOrgUserLoadTest;

  public final Button forceFcmTokenExpire;

  public final Button getAllRingtone;

  public final Button googleAccessTokenExpire;

  public final Button googleAccessTokenExpireNoRestart;

  public final Button googleRefreshTokenExpire;

  public final Button gotoInCall;

  public final Button gotoInCallCallsid;

  public final Button gotoInbound;

  public final Chronometer idChronometerTest;

  public final Button invalidPhoneContactUpdateTime;

  public final Button loadPhone;

  public final Button makeLotsContacts;

  public final Button matchClient;

  public final Button matchNumberInContact;

  public final Button matchNumberNotInContact;

  public final Button mockConversationData;

  public final Button networkTest;

  public final Button orgUserLoadError;

  public final Button ragingApp;

  public final Button randomTest;

  public final Button realRagingApp;

  public final Button rxOperator;

  public final Button rxTrueTime;

  public final Button showAllContact;

  public final Button testCradleAccesstoken;

  public final Button testFirebaseAccessToken;

  public final Button testGoogleAccessToken;

  public final Button testSearchDb;

  public final Button testTwilioLogin;

  /**
   * Held as a TextView, unlike the Button fields around it, so code that sets its text needs no
   * cast.
   */
  public final TextView testUrl;

  public final Button token403;

  public final Button twilioTokenExpire;

  public final Button useGoogleAccessTokenExpire;

  /**
   * Private, so bind is the only way to create an instance; it receives views that bind has
   * already checked for null and stores them as given.
   */
  private ShowMeTheMoneyBinding(@NonNull ScrollView rootView, @NonNull Button BLOCKED,
      @NonNull Button EMPTY, @NonNull Button RESTRICTED, @NonNull Button UNAVAILABLE,
      @NonNull Button UNKNOWN, @NonNull Button clearCompany, @NonNull Button clearDisplayName,
      @NonNull Button clearIpAddUpdateTime, @NonNull Button clearOrgUserLoadTest,
      @NonNull Button forceFcmTokenExpire, @NonNull Button getAllRingtone,
      @NonNull Button googleAccessTokenExpire, @NonNull Button googleAccessTokenExpireNoRestart,
      @NonNull Button googleRefreshTokenExpire, @NonNull Button gotoInCall,
      @NonNull Button gotoInCallCallsid, @NonNull Button gotoInbound,
      @NonNull Chronometer idChronometerTest, @NonNull Button invalidPhoneContactUpdateTime,
      @NonNull Button loadPhone, @NonNull Button makeLotsContacts, @NonNull Button matchClient,
      @NonNull Button matchNumberInContact, @NonNull Button matchNumberNotInContact,
      @NonNull Button mockConversationData, @NonNull Button networkTest,
      @NonNull Button orgUserLoadError, @NonNull Button ragingApp, @NonNull Button randomTest,
      @NonNull Button realRagingApp, @NonNull Button rxOperator, @NonNull Button rxTrueTime,
      @NonNull Button showAllContact, @NonNull Button testCradleAccesstoken,
      @NonNull Button testFirebaseAccessToken, @NonNull Button testGoogleAccessToken,
      @NonNull Button testSearchDb, @NonNull Button testTwilioLogin, @NonNull TextView testUrl,
      @NonNull Button token403, @NonNull Button twilioTokenExpire,
      @NonNull Button useGoogleAccessTokenExpire) {
    this.rootView = rootView;
    this.BLOCKED = BLOCKED;
    this.EMPTY = EMPTY;
    this.RESTRICTED = RESTRICTED;
    this.UNAVAILABLE = UNAVAILABLE;
    this.UNKNOWN = UNKNOWN;
    this.clearCompany = clearCompany;
    this.clearDisplayName = clearDisplayName;
    this.clearIpAddUpdateTime = clearIpAddUpdateTime;
    this.clearOrgUserLoadTest = clearOrgUserLoadTest;
    this.forceFcmTokenExpire = forceFcmTokenExpire;
    this.getAllRingtone = getAllRingtone;
    this.googleAccessTokenExpire = googleAccessTokenExpire;
    this.googleAccessTokenExpireNoRestart = googleAccessTokenExpireNoRestart;
    this.googleRefreshTokenExpire = googleRefreshTokenExpire;
    this.gotoInCall = gotoInCall;
    this.gotoInCallCallsid = gotoInCallCallsid;
    this.gotoInbound = gotoInbound;
    this.idChronometerTest = idChronometerTest;
    this.invalidPhoneContactUpdateTime = invalidPhoneContactUpdateTime;
    this.loadPhone = loadPhone;
    this.makeLotsContacts = makeLotsContacts;
    this.matchClient = matchClient;
    this.matchNumberInContact = matchNumberInContact;
    this.matchNumberNotInContact = matchNumberNotInContact;
    this.mockConversationData = mockConversationData;
    this.networkTest = networkTest;
    this.orgUserLoadError = orgUserLoadError;
    this.ragingApp = ragingApp;
    this.randomTest = randomTest;
    this.realRagingApp = realRagingApp;
    this.rxOperator = rxOperator;
    this.rxTrueTime = rxTrueTime;
    this.showAllContact = showAllContact;
    this.testCradleAccesstoken = testCradleAccesstoken;
    this.testFirebaseAccessToken = testFirebaseAccessToken;
    this.testGoogleAccessToken = testGoogleAccessToken;
    this.testSearchDb = testSearchDb;
    this.testTwilioLogin = testTwilioLogin;
    this.testUrl = testUrl;
    this.token403 = token403;
    this.twilioTokenExpire = twilioTokenExpire;
    this.useGoogleAccessTokenExpire = useGoogleAccessTokenExpire;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Use this form when there is no container: with a null parent the root's layout_* attributes
   * have nothing to be resolved against, and nothing is attached.
   */
  @NonNull
  public static ShowMeTheMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to that container, and
   * attachToParent decides whether the root is added to it afterwards. When attachToParent is
   * true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ShowMeTheMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach so that the inflater returns the layout's own root
    // view, which bind needs; with true it would return parent instead. Attachment, if wanted, is
    // done separately below.
    View root = inflater.inflate(R.layout.show_me_the_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any child view is missing, bind throws here, and by then the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree already contains this layout's ids, including one inflated
   * elsewhere. rootView itself must be a ScrollView, or the cast before construction fails with a
   * ClassCastException.
   */
  @NonNull
  public static ShowMeTheMoneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, jumping past the constructor call to
    // the shared error path with id still set to the failing value. The block ends in a return, so
    // the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing, only the earliest one in this sequence is reported.
      id = R.id.BLOCKED;
      // findViewById searches rootView and all of its descendants, so a view nested inside inner
      // containers is still found; with duplicate ids, whichever match the search reaches first is
      // bound.
      Button BLOCKED = rootView.findViewById(id);
      if (BLOCKED == null) {
        break missingId;
      }

      id = R.id.EMPTY;
      Button EMPTY = rootView.findViewById(id);
      if (EMPTY == null) {
        break missingId;
      }

      id = R.id.RESTRICTED;
      Button RESTRICTED = rootView.findViewById(id);
      if (RESTRICTED == null) {
        break missingId;
      }

      id = R.id.UNAVAILABLE;
      Button UNAVAILABLE = rootView.findViewById(id);
      if (UNAVAILABLE == null) {
        break missingId;
      }

      id = R.id.UNKNOWN;
      Button UNKNOWN = rootView.findViewById(id);
      if (UNKNOWN == null) {
        break missingId;
      }

      id = R.id.clear_company;
      Button clearCompany = rootView.findViewById(id);
      if (clearCompany == null) {
        break missingId;
      }

      id = R.id.clear_display_name;
      Button clearDisplayName = rootView.findViewById(id);
      if (clearDisplayName == null) {
        break missingId;
      }

      id = R.id.clear_ip_add_update_time;
      Button clearIpAddUpdateTime = rootView.findViewById(id);
      if (clearIpAddUpdateTime == null) {
        break missingId;
      }

      id = R.id.clear_org_user_load_test;
      Button clearOrgUserLoadTest = rootView.findViewById(id);
      if (clearOrgUserLoadTest == null) {
        break missingId;
      }

      id = R.id.force_fcm_token_expire;
      Button forceFcmTokenExpire = rootView.findViewById(id);
      if (forceFcmTokenExpire == null) {
        break missingId;
      }

      id = R.id.get_all_ringtone;
      Button getAllRingtone = rootView.findViewById(id);
      if (getAllRingtone == null) {
        break missingId;
      }

      id = R.id.google_access_token_expire;
      Button googleAccessTokenExpire = rootView.findViewById(id);
      if (googleAccessTokenExpire == null) {
        break missingId;
      }

      id = R.id.google_access_token_expire_no_restart;
      Button googleAccessTokenExpireNoRestart = rootView.findViewById(id);
      if (googleAccessTokenExpireNoRestart == null) {
        break missingId;
      }

      id = R.id.google_refresh_token_expire;
      Button googleRefreshTokenExpire = rootView.findViewById(id);
      if (googleRefreshTokenExpire == null) {
        break missingId;
      }

      id = R.id.goto_in_call;
      Button gotoInCall = rootView.findViewById(id);
      if (gotoInCall == null) {
        break missingId;
      }

      id = R.id.goto_in_call_callsid;
      Button gotoInCallCallsid = rootView.findViewById(id);
      if (gotoInCallCallsid == null) {
        break missingId;
      }

      id = R.id.goto_inbound;
      Button gotoInbound = rootView.findViewById(id);
      if (gotoInbound == null) {
        break missingId;
      }

      // findViewById infers its return type from the target variable, so if a view of another
      // class carries this id, the assignment throws a ClassCastException rather than taking the
      // missing-view path.
      id = R.id.id_chronometer_test;
      Chronometer idChronometerTest = rootView.findViewById(id);
      if (idChronometerTest == null) {
        break missingId;
      }

      id = R.id.invalid_phone_contact_update_time;
      Button invalidPhoneContactUpdateTime = rootView.findViewById(id);
      if (invalidPhoneContactUpdateTime == null) {
        break missingId;
      }

      id = R.id.load_phone;
      Button loadPhone = rootView.findViewById(id);
      if (loadPhone == null) {
        break missingId;
      }

      id = R.id.make_lots_contacts;
      Button makeLotsContacts = rootView.findViewById(id);
      if (makeLotsContacts == null) {
        break missingId;
      }

      id = R.id.match_client;
      Button matchClient = rootView.findViewById(id);
      if (matchClient == null) {
        break missingId;
      }

      id = R.id.match_number_in_contact;
      Button matchNumberInContact = rootView.findViewById(id);
      if (matchNumberInContact == null) {
        break missingId;
      }

      id = R.id.match_number_not_in_contact;
      Button matchNumberNotInContact = rootView.findViewById(id);
      if (matchNumberNotInContact == null) {
        break missingId;
      }

      id = R.id.mock_conversation_data;
      Button mockConversationData = rootView.findViewById(id);
      if (mockConversationData == null) {
        break missingId;
      }

      id = R.id.network_test;
      Button networkTest = rootView.findViewById(id);
      if (networkTest == null) {
        break missingId;
      }

      id = R.id.org_user_load_error;
      Button orgUserLoadError = rootView.findViewById(id);
      if (orgUserLoadError == null) {
        break missingId;
      }

      id = R.id.raging_app;
      Button ragingApp = rootView.findViewById(id);
      if (ragingApp == null) {
        break missingId;
      }

      id = R.id.random_test;
      Button randomTest = rootView.findViewById(id);
      if (randomTest == null) {
        break missingId;
      }

      id = R.id.real_raging_app;
      Button realRagingApp = rootView.findViewById(id);
      if (realRagingApp == null) {
        break missingId;
      }

      id = R.id.rx_operator;
      Button rxOperator = rootView.findViewById(id);
      if (rxOperator == null) {
        break missingId;
      }

      id = R.id.rx_true_time;
      Button rxTrueTime = rootView.findViewById(id);
      if (rxTrueTime == null) {
        break missingId;
      }

      id = R.id.show_all_contact;
      Button showAllContact = rootView.findViewById(id);
      if (showAllContact == null) {
        break missingId;
      }

      id = R.id.test_cradle_accesstoken;
      Button testCradleAccesstoken = rootView.findViewById(id);
      if (testCradleAccesstoken == null) {
        break missingId;
      }

      id = R.id.test_firebase_access_token;
      Button testFirebaseAccessToken = rootView.findViewById(id);
      if (testFirebaseAccessToken == null) {
        break missingId;
      }

      id = R.id.test_google_access_token;
      Button testGoogleAccessToken = rootView.findViewById(id);
      if (testGoogleAccessToken == null) {
        break missingId;
      }

      id = R.id.test_search_db;
      Button testSearchDb = rootView.findViewById(id);
      if (testSearchDb == null) {
        break missingId;
      }

      id = R.id.test_twilio_login;
      Button testTwilioLogin = rootView.findViewById(id);
      if (testTwilioLogin == null) {
        break missingId;
      }

      // Any view whose class extends TextView satisfies this lookup, a Button included.
      id = R.id.test_url;
      TextView testUrl = rootView.findViewById(id);
      if (testUrl == null) {
        break missingId;
      }

      id = R.id.token_403;
      Button token403 = rootView.findViewById(id);
      if (token403 == null) {
        break missingId;
      }

      id = R.id.twilio_token_expire;
      Button twilioTokenExpire = rootView.findViewById(id);
      if (twilioTokenExpire == null) {
        break missingId;
      }

      id = R.id.use_google_access_token_expire;
      Button useGoogleAccessTokenExpire = rootView.findViewById(id);
      if (useGoogleAccessTokenExpire == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The ScrollView cast happens here,
      // after the lookups, so a wrong root type surfaces as a ClassCastException, not as the
      // missing-view message.
      return new ShowMeTheMoneyBinding((ScrollView) rootView, BLOCKED, EMPTY, RESTRICTED,
          UNAVAILABLE, UNKNOWN, clearCompany, clearDisplayName, clearIpAddUpdateTime,
          clearOrgUserLoadTest, forceFcmTokenExpire, getAllRingtone, googleAccessTokenExpire,
          googleAccessTokenExpireNoRestart, googleRefreshTokenExpire, gotoInCall, gotoInCallCallsid,
          gotoInbound, idChronometerTest, invalidPhoneContactUpdateTime, loadPhone, makeLotsContacts,
          matchClient, matchNumberInContact, matchNumberNotInContact, mockConversationData,
          networkTest, orgUserLoadError, ragingApp, randomTest, realRagingApp, rxOperator,
          rxTrueTime, showAllContact, testCradleAccesstoken, testFirebaseAccessToken,
          testGoogleAccessToken, testSearchDb, testTwilioLogin, testUrl, token403,
          twilioTokenExpire, useGoogleAccessTokenExpire);
    }
    // getResourceName returns the full package:type/entry form of the id, so if the first lookup
    // fails, the message ends in id/BLOCKED.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on the @NonNull result without checking
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
