/*
 * Robolectric tests that walk the app's detail screens by tapping real views: a logged
 * conversation, an unknown caller added to HubSpot, a conversation called back and rated, contacts
 * whose numbers are or are not callable, and the post-call rating handed back to home. Each test
 * signs in, builds the home activity, seeds data (a Firestore conversation, a BACKEND contact or
 * the CallManager's last-call map), then follows the app from screen to screen. started() and
 * assertNoCallStarted() drain Robolectric's queue of started activities, so the order of those
 * calls decides which intents each one sees. waitFor polls until asynchronous loading, mapping or
 * posting has landed, and backend contacts made by a test are removed in a finally block.
 */
package cradle.android.io.cradle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

import cradle.android.io.cradle.ui.contactdetail.ContactDetailActivity_;
import cradle.android.io.cradle.ui.home.ConversationDetailActivity_;
import cradle.android.io.cradle.ui.home.MainActivity_;
import cradle.android.io.cradle.ui.home.callloglist.ConversationItemView;
import cradle.android.io.cradle.ui.home.callloglist.ConversationItemView_;
import cradle.android.io.cradle.ui.home.fragments.ConversationFragment;
import cradle.android.io.cradle.utils.Conversation;
import cradle.android.io.cradle.ui.hubspot.AddToHubSpotActivity_;
import cradle.android.io.cradle.ui.incall.InCallActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The conversation detail with HubSpot, the contact detail and the rating screen. */
public class DetailTest extends AppTestBase {

    @Before
    public void grantCallPermissions() {
        // Runs before every test so the call paths go straight to calling; the one test that needs
        // the permission request denies RECORD_AUDIO again by itself.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        // the host's media framework: any recording URL plays as a 65 second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65_000, 0));
    }

    private static MainActivity_ home() {
        // A launcher intent aimed at MainActivity_ starts home the way the system does, and
        // setup() takes it through create, start and resume so its fragments exist before
        // recentRow looks for them.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), MainActivity_.class);
        return Robolectric.buildActivity(MainActivity_.class, launcher).setup().get();
    }

    /** Puts a conversation into the signed-in user's Firestore log the way the server does. */
    private static void serverLogsConversation(String uuid, String number) {
        // Fields match what the app's conversation mapper reads; status "answered" is what
        // loggedCallDetail later waits to see shown as "Answered", and durationSeconds 65 agrees
        // with the 65_000 ms the media provider reports.
        Map<String, Object> otherParty = new HashMap<>();
        otherParty.put("type", "number");
        otherParty.put("number", number);
        Map<String, Object> recording = new HashMap<>();
        recording.put("url", BACKEND.baseUrl() + "recordings/" + uuid + ".mp3");
        recording.put("durationSeconds", 65L);
        Map<String, Object> doc = new HashMap<>();
        doc.put("uuid", uuid);
        doc.put("otherParty", otherParty);
        doc.put("recording", recording);
        doc.put("status", "answered");
        doc.put("duration", "1m 5s");
        doc.put("allowCallback", true);
        doc.put("actionNeeded", false);
        doc.put("callAt", Timestamp.now());
        doc.put("updatedAt", Timestamp.now());
        // The path is the org-1 user 1002 collection that recentRow reads back from the same
        // "firestore" app instance.
        FirebaseFirestore.getInstance(FirebaseApp.getInstance("firestore"))
                .collection("organizations/org-1/users/1002/conversations").document(uuid).set(doc);
    }

    /** Pops started activities until one of the expected class, and builds it as Android would. */
    private static <T extends Activity> ActivityController<T> started(Class<T> expected) {
        Intent next;
        // Each intent popped here is consumed, including ones of other classes, so a later
        // started() or assertNoCallStarted() never sees them; if the queue runs dry the test fails
        // with an AssertionError naming the class.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) {
                // Built from the app's own intent so its extras reach the activity, then set up to
                // the resumed state.
                return Robolectric.buildActivity(expected, next).setup();
            }
        }
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }

    /**
     * The Recent tab's row for a logged conversation, mapped and bound by the app's own code the way
     * the conversation list binds its first row.
     */
    private static View recentRow(MainActivity_ main, String uuid) {
        // The loop keeps the last ConversationFragment among the attached fragments; if none is
        // attached, the assertion below fails with "Recent tab".
        ConversationFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment) fragment = (ConversationFragment) f;
        }
        assertNotNull("Recent tab", fragment);
        DocumentSnapshot snapshot = FirebaseFirestore.getInstance(FirebaseApp.getInstance("firestore"))
                .collection("organizations/org-1/users/1002/conversations").document(uuid).get().getResult();
        // mapped off the main thread, as the app maps its pages: a number's contact lookup reads the database
        ConversationFragment shown = fragment;
        // supplyAsync runs the mapping on a common-pool thread and join() blocks the test thread
        // until it returns, so the Conversation is ready before the row is bound; a failure in the
        // mapper surfaces as an exception from join().
        Conversation conversation = java.util.concurrent.CompletableFuture.supplyAsync(() ->
                shown.getCradleFirestore().get().mapFirestoreCallLog2Conversation$app_release(snapshot)).join();
        ConversationItemView row = ConversationItemView_.build(main);
        row.bindData(conversation, 0);
        return row;
    }

    /** The server logs an answered call from the number; its Recent row's call-back opens the detail. */
    private static ActivityController<ConversationDetailActivity_> loggedCallDetail(MainActivity_ main, String uuid, String number) {
        serverLogsConversation(uuid, number);
        // The call-back button on the bound row is what starts the conversation detail activity
        // that started() then picks up.
        recentRow(main, uuid).findViewById(R.id.call_log_list_call_back).performClick();
        ActivityController<ConversationDetailActivity_> detail = started(ConversationDetailActivity_.class);
        // The status text reads "Answered" only once the detail has loaded the conversation, so
        // later assertions don't run against an empty screen.
        waitFor("details", () -> "Answered".contentEquals(((TextView) detail.get().findViewById(R.id.call_status)).getText()));
        return detail;
    }

    /** The list's own adapter binds the row at the position, as the RecyclerView does on screen. */
    private static View boundRow(RecyclerView list, int position) {
        // A new holder is created for the position's view type and bound each time, so the
        // returned view is never attached to the RecyclerView; callers use it only for its
        // children and their click listeners.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void aRecentCallOpensItsDetailAndPlaysTheRecording() {
        signInWithMicrosoft("bob@example.com");
        MainActivity_ main = home();
        ActivityController<ConversationDetailActivity_> screen = loggedCallDetail(main, "conv-1", "+6495557777");
        ConversationDetailActivity_ detail = screen.get();
        assertEquals("1m 5s", ((TextView) detail.findViewById(R.id.call_duration)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rating_section).getVisibility());

        // play the recording: the player is set up with the recording length and a tap plays it
        waitFor("recording prepared", () -> {
            detail.findViewById(R.id.btn_play).performClick();
            return "00:00".contentEquals(((TextView) detail.findViewById(R.id.label_initial)).getText())
                    && "01:05".contentEquals(((TextView) detail.findViewById(R.id.label_end_time)).getText());
        });
        // closed: the screen's presenter no longer receives the app's events
        screen.pause().stop().destroy();
        // Destroying the screen must unregister its presenter from the default EventBus, or the
        // presenter would keep getting the app's events after the screen is gone.
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(detail.presenter));
    }

    @Test
    public void anUnknownCallerIsAddedToHubSpotAndOpensInTheCrm() {
        signInWithMicrosoft("bob@example.com");
        MainActivity_ main = home();
        ConversationDetailActivity_ detail = loggedCallDetail(main, "conv-3", "+6495558888").get();
        // isShown() is true only when the button and all its ancestors are visible, so this waits
        // for the detail to decide the caller is unknown.
        waitFor("add to HubSpot offered", () -> detail.findViewById(R.id.add_to_hubspot_contact).isShown());
        detail.findViewById(R.id.add_to_hubspot_contact).performClick();

        AddToHubSpotActivity_ add = started(AddToHubSpotActivity_.class).get();
        ((EditText) add.findViewById(R.id.user_name)).setText("Hana Newlead");
        // The first save has a name but no email, and the screen answers with the cd_enter_email
        // alert instead of saving.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(add.getString(R.string.cd_enter_email), shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) add.findViewById(R.id.email)).setText("hana@example.com");
        add.findViewById(R.id.btn_save).performClick();
        waitFor("added", () -> add.getString(R.string.cd_contact_added_success).equals(String.valueOf(
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        JsonObject added = null;
        // Scans every contact the backend holds; if several share the name, the last one wins.
        for (JsonObject c : BACKEND.contacts()) if ("Hana Newlead".equals(c.get("name").getAsString())) added = c;
        assertNotNull("contact reached the backend", added);
        // The try starts after assertNotNull, so the finally block always has a contact uuid to
        // remove, and the shared backend is cleaned up even when a later assertion fails.
        try {
            // The number is stored without its leading plus: "+6495558888" reaches the backend as
            // "6495558888".
            assertEquals("6495558888", added.getAsJsonArray("phoneNumbers").get(0).getAsJsonObject().get("number").getAsString());
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("add screen closed", add::isFinishing);

            // the detail learns the new contact from the local store and links to it in the CRM
            waitFor("CRM link", () -> detail.findViewById(R.id.show_contact_in_hubspot).isShown());
            // Once the contact exists, the add button is hidden and the CRM link takes its place.
            assertEquals(View.GONE, detail.findViewById(R.id.add_to_hubspot_contact).getVisibility());
            RecyclerView matched = detail.findViewById(R.id.matched_contact_list);
            waitFor("matched contact", () -> detail.findViewById(R.id.matched_contact_view).isShown()
                    && matched.getAdapter().getItemCount() == 1);
            assertEquals("Hana Newlead", ((TextView) boundRow(matched, 0).findViewById(R.id.user_name)).getText().toString());
            detail.findViewById(R.id.btn_show_contact_in_hubspot).performClick();
            Intent crm = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, crm.getAction());
            // The link opens an ACTION_VIEW intent whose data is the crmUrl the backend returned
            // for the new contact.
            assertEquals(added.get("crmUrl").getAsString(), crm.getDataString());
        } finally {
            BACKEND.removeContact(added.get("uuid").getAsString());
        }
    }

    /** A phone with no SIM on a validated network: calls go through the app's Twilio call service. */
    private static void onlineWithoutSim() {
        shadowOf(app().getSystemService(android.telephony.TelephonyManager.class))
                .setSimState(android.telephony.TelephonyManager.SIM_STATE_ABSENT);
        // setNetworkValidated is the base class helper; with no SIM it leaves the app's Twilio
        // call service as the only way to place a call.
        setNetworkValidated(true);
    }

    @Test
    public void aConversationIsCalledBackAndRated() {
        signInWithMicrosoft("bob@example.com");
        onlineWithoutSim();
        MainActivity_ main = home();
        ConversationDetailActivity_ detail = loggedCallDetail(main, "conv-2", "+6495557778").get();

        // thumb down with a reason: the feedback goes to the server after the 5 second pause
        detail.findViewById(R.id.thumb_down).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rating_options).getVisibility());
        // The first reason option arrives at the backend as rating 1 with reason "POOR_AUDIO", as
        // the assertions below check.
        detail.findViewById(R.id.rating_first).performClick();
        // Polling covers the pause before feedback is sent; get(0) assumes this is the first
        // feedback the backend has received.
        waitFor("feedback sent", () -> !BACKEND.feedback().isEmpty());
        JsonObject sent = BACKEND.feedback().get(0);
        assertEquals("conv-2", sent.get("conversationUuid").getAsString());
        assertEquals(1, sent.get("rating").getAsInt());
        assertEquals("POOR_AUDIO", sent.get("reason").getAsString());

        // call back: the call screen opens for the conversation's number
        detail.findViewById(R.id.btn_call).performClick();
        InCallActivity_ call = started(InCallActivity_.class).get();
        assertNotNull(call);
    }

    @Test
    public void aConversationNumberThatCannotBeFormattedIsNotCalled() {
        signInWithMicrosoft("bob@example.com");
        onlineWithoutSim();
        MainActivity_ main = home();
        ConversationDetailActivity_ detail = loggedCallDetail(main, "conv-4", "555").get();

        // The number "555" can't be turned into E.164 form, so tapping call shows the
        // cd_phone_number_need_e164 alert instead of opening the call screen.
        detail.findViewById(R.id.btn_contact_mobile_phone_call).performClick();
        assertEquals(app().getString(R.string.cd_phone_number_need_e164),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNoCallStarted();
    }

    private static void assertNoCallStarted() {
        // Drains every started intent and fails on the first that targets InCallActivity_; an
        // intent with no component is compared as null and passes.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertFalse("no call started", InCallActivity_.class.getName().equals(
                    next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
    }

    @Test
    public void aContactOpensItsDetailAndANumberIsCalled() throws Exception {
        signInWithMicrosoft("bob@example.com");
        onlineWithoutSim();
        // a colleague saved a contact whose only number is too short to call
        String shortUuid = saveBackendContact("Ivy Short", "555");
        try {
            MainActivity_ main = home();
            ActivityController<ContactDetailActivity_> shortContact = contactDetail(main, "Ivy Short");
            boundRow(shortContact.get().findViewById(R.id.phone_list), 0).findViewById(R.id.phone_number).performClick();
            assertEquals(app().getString(R.string.cd_phone_number_need_e164),
                    shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertNoCallStarted();
            // The short contact's screen is taken through pause, stop and destroy before the next
            // contact's detail is opened.
            shortContact.pause().stop().destroy();

            ContactDetailActivity_ detail = contactDetail(main, "Dana Client").get();
            // "Dana Client" must already be a backend contact with company "Acme Ltd" and exactly
            // one number.
            assertEquals("Acme Ltd", ((TextView) detail.findViewById(R.id.contact_detail_company)).getText().toString());
            assertEquals(1, ((RecyclerView) detail.findViewById(R.id.phone_list)).getAdapter().getItemCount());

            // tapped before the microphone is allowed: the number is called once it is
            shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
            boundRow(detail.findViewById(R.id.phone_list), 0).findViewById(R.id.phone_number).performClick();
            // getNextStartedActivity consumes the permission request intent, so the started() call
            // below sees only intents fired after the grant.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app()).getNextStartedActivity().getAction());
            shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            // Robolectric shows no permission dialog, so the test delivers the grant for
            // RC_MICROPHONE_PERMISSION itself; the pending tap should then start the call screen.
            detail.onRequestPermissionsResult(cradle.android.io.cradle.utils.CONST.ACTIVITY_RETURN_CODE.RC_MICROPHONE_PERMISSION,
                    new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
            InCallActivity_ call = started(InCallActivity_.class).get();
            waitFor("callee name", () -> "Dana Client".equals(((TextView) call.findViewById(R.id.in_call_name)).getText().toString()));
        } finally {
            BACKEND.removeContact(shortUuid);
        }
    }

    /** Taps the contact on the Contacts tab; its detail screen opens and shows it. */
    private static ActivityController<ContactDetailActivity_> contactDetail(MainActivity_ main, String name) {
        // contactRow is called again after the wait because each call binds a fresh row, and the
        // click needs a row whose listener points at the current data.
        waitFor(name + " listed", () -> contactRow(main, name) != null);
        contactRow(main, name).findViewById(R.id.contact_item).performClick();
        ActivityController<ContactDetailActivity_> detail = started(ContactDetailActivity_.class);
        waitFor("contact shown", () -> name.contentEquals(((TextView) detail.get().findViewById(R.id.contact_detail_name)).getText()));
        return detail;
    }

    private static View contactRow(MainActivity_ main, String name) {
        // Returns null while the list, its adapter or a matching name is missing, which keeps the
        // waitFor in contactDetail polling instead of failing.
        RecyclerView list = main.findViewById(R.id.contact_list);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View candidate = boundRow(list, i);
            TextView shown = candidate.findViewById(R.id.contact_list_item_name);
            if (shown != null && name.contentEquals(shown.getText())) return candidate;
        }
        return null;
    }

    @Test
    public void aRatingIsHandedBackToTheHomeScreen() {
        signInWithMicrosoft("bob@example.com");
        MainActivity_ main = home();
        // the last call's parameters, as the call service leaves them when a call ends
        cradle.android.io.cradle.manager.CallManager calls = app().getAppComponent().callManager();
        calls.getLastCallParameter().put("callSid", "CA-rated");
        // CallManager takes the request's Authorization header and org id from its oAuthManager,
        // which stays null until set; with no value both come out as empty strings.
        Robolectric.buildService(cradle.android.io.cradle.service.TwilioCallService.class).create();

        new cradle.android.io.cradle.utils.Navigator(main).gotoRatingPage();
        // peek leaves the request in the queue, so started() can still find RatingActivity, and
        // the kept request lets receiveResult match its request code later.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        ActivityController<cradle.android.io.cradle.ui.incall.RatingActivity> rating = started(cradle.android.io.cradle.ui.incall.RatingActivity.class);
        rating.get().findViewById(R.id.three_stars).performClick();
        // the stars grow one after another, 10 ms a tick, up to the third
        long animated = System.currentTimeMillis() + 1_000;
        // A fixed one second is far more than the three 10 ms ticks it takes to grow the third
        // star.
        waitFor("star animation", () -> System.currentTimeMillis() > animated);
        rating.get().findViewById(R.id.submit_rating).performClick();
        waitFor("rating screen closed", () -> rating.get().isFinishing());
        // The thanks section is visible after submit, while the activity is finishing.
        assertEquals(View.VISIBLE, rating.get().findViewById(R.id.thanking_for_rating_section).getVisibility());

        org.robolectric.shadows.ShadowActivity shadowRating = shadowOf(rating.get());
        assertEquals(Activity.RESULT_OK, shadowRating.getResultCode());
        // The default 0 tells a missing "RATING" extra apart from the three stars picked.
        assertEquals(3, shadowRating.getResultIntent().getIntExtra("RATING", 0));
        // Delivers the result to home as onActivityResult would, which starts the rating's trip to
        // the backend.
        shadowOf(main).receiveResult(request, shadowRating.getResultCode(), shadowRating.getResultIntent());
        // The last-call map is emptied once the rating is handed on; the next wait checks that the
        // backend stored the rating as "call-rating" under CA-rated's attributes.
        waitFor("rating posted", () -> calls.getLastCallParameter().isEmpty());
        waitFor("rating reached the backend", () -> BACKEND.calls().containsKey("CA-rated"));
        assertEquals(3, BACKEND.calls().get("CA-rated").getAsJsonObject("attributes").get("call-rating").getAsInt());
    }
}
