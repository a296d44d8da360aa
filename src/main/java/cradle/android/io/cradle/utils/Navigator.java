/*
 * Central launcher for the app's screens and for system contact and browser screens, all started
 * from the one Activity given at construction. App screens go through their intent builders, with
 * extras set through named builder methods. Contact screens use plain intents on the contacts
 * content URI. Screens started for a result return to that same activity, so its onActivityResult
 * must handle the request codes passed in or fixed here. Internal help and legal pages all go
 * through gotoWebPage, which opens WebActivity_ with the url extra.
 */
package cradle.android.io.cradle.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import cradle.android.io.cradle.data.CallingInfoItem;
import cradle.android.io.cradle.ui.contactdetail.ContactDetailActivity_;
import cradle.android.io.cradle.ui.countryselect.CountrySelectActivity_;
import cradle.android.io.cradle.ui.debug.ShowMeTheMoneyActivity_;
import cradle.android.io.cradle.ui.dialer.DialerActivity_;
import cradle.android.io.cradle.ui.home.MainActivity_;
import cradle.android.io.cradle.ui.home.PresenceSettingActivity_;
import cradle.android.io.cradle.ui.incall.InCallActivity_;
import cradle.android.io.cradle.ui.incall.RatingActivity;
import cradle.android.io.cradle.ui.login.LoginActivity_;
import cradle.android.io.cradle.ui.presence.SmartPresenceSettingActivity_;
import cradle.android.io.cradle.ui.ringtone.RingtoneSelectActivity_;
import cradle.android.io.cradle.ui.webview.WebActivity_;

import javax.inject.Inject;

public class Navigator {

  /**
   * Every launch starts from this activity, and all results are delivered back to it.
   */
  private final Activity activity;

  @Inject
  public Navigator(Activity activity) {
    this.activity = activity;
  }

  public void addContactForResult(int contactRequest) {
    // Insert action with the raw-contact type opens the contacts app's new-contact screen; the
    // result comes back under contactRequest.
    Intent intent = new Intent(Intent.ACTION_INSERT);
    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
    activity.startActivityForResult(intent, contactRequest);
  }

  /*
  * ----------------------------------- Application Screen Starts Here -------------------------------------
  * */
  public Context getContext() {
    return activity;
  }

  public void gotoCallLog() {
    // CLEAR_TOP finishes any activities above an existing MainActivity_ in the task, and tab 0 is
    // passed as the tab to open.
    MainActivity_.intent(activity).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).currentTab(0).start();
  }

  public void gotoCallingOutActivity(CallingInfoItem callingInfoItem) {
    InCallActivity_.intent(activity).outBoundCallInfo(callingInfoItem).start();
  }

  public void gotoCallingOutActivityWithCallingInfo(CallingInfoItem item, int requestCode) {
    InCallActivity_.intent(activity).outBoundCallInfo(item).startForResult(requestCode);
  }

  public void gotoContactDetail(String id) {
    ContactDetailActivity_.intent(activity).contactId(id).start();
  }

  public void gotoContactDetailForResult(String id, int requestCode) {
    ContactDetailActivity_.intent(activity).contactId(id).startForResult(requestCode);
  }

  public void gotoContactMoreDetailForResult(String id, int requestCode) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The id is appended as a path segment, so an id of "42" opens the contact at the contacts
    // content URI plus "/42".
    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
    intent.setData(uri);
    activity.startActivityForResult(intent, requestCode);
  }

  public void gotoCountrySelect(int id) {
    CountrySelectActivity_.intent(activity).startForResult(id);
  }

  public void gotoDebugActivity() {
    ShowMeTheMoneyActivity_.intent(activity).start();
  }

  public void gotoDialerPanelForResult(int requestCode) {
    DialerActivity_.intent(activity).startForResult(requestCode);
  }

  public void gotoEditContactForResult(String contactId, int requestCode) {
    Intent intent = new Intent(Intent.ACTION_EDIT);
    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
    intent.setDataAndType(uri, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
    // Asks the contacts editor to close after saving, which returns the user to this activity with
    // the result.
    intent.putExtra("finishActivityOnSaveCompleted", true);
    activity.startActivityForResult(intent, requestCode);
  }

  public void gotoHelpPage() {
    gotoWebPage("https://help.dialer.example/knowledge/android-app");
  }

  public void gotoInboundConnectingActivity() {
    InCallActivity_.intent(activity).start();
  }

  public void gotoLocationPrivacyPolicy() {
    gotoWebPage("http://help.dialer.example/legal-agreements/privacy-policy#location");
  }

  public void gotoMainActivity() {
    MainActivity_.intent(activity).start();
  }

  public void gotoPresenceSetting(int requestCode, String presence, int presenceColor) {
    PresenceSettingActivity_.intent(activity)
        .presence(presence)
        .presenceColor(presenceColor)
        .startForResult(requestCode);
  }

  public void gotoPrivacy() {
    gotoWebPage("http://help.dialer.example/legal-agreements/privacy-policy");
  }

  private void gotoWebPage(String url) {
    // Uses start(), not startForResult, so web pages never report a result back.
    WebActivity_.intent(activity).url(url).start();
  }

  public void gotoRatingPage() {
    // Present simple rating activity
    Intent intent = new Intent(activity, RatingActivity.class);
    // Uses a fixed request code, so the receiving onActivityResult must compare against this same
    // literal.
    activity.startActivityForResult(intent, 10014);
  }

  public void gotoRingtoneSelect() {
    RingtoneSelectActivity_.intent(activity).start();
  }

  public void gotoSmartPresence(int id) {
    SmartPresenceSettingActivity_.intent(activity).startForResult(id);
  }

  public void gotoTermOfService() {
    gotoWebPage("https://help.dialer.example/knowledge/legal-agreements");
  }

  public void openLoginPage() {
    // Uses a fixed request code, which onActivityResult must match to handle the login result.
    LoginActivity_.intent(activity).startForResult(10001);
  }

  public void openUrlExternal(String url) {
    Uri webpage = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
    // If no installed app can view the URI, nothing happens; checking first avoids the exception
    // startActivity would throw.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      activity.startActivity(intent);
    }
  }

  public void redirectInCallWithCallSid(String callSid, int requestCode) {
    InCallActivity_.intent(activity)
        .inCallSid(callSid)
        .flags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        .startForResult(requestCode);
  }

  public void gotoDialerPanelForResult(String prefill, int requestCode) {
    // Overload of the other dialer launcher that also passes preFilled for the dialer to start
    // with.
    DialerActivity_.intent(activity).preFilled(prefill).startForResult(requestCode);
  }
}
