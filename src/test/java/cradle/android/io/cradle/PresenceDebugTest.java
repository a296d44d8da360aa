/*
 * Drives three user paths from the home screen the launcher opens. The first runs through the
 * smart-presence setting and the place picker to a registered geofence and a fired transition. The
 * second presses the debug console's buttons, and the third uses the bubble that an answered
 * call's notification carries. Screens started for a result are built from their recorded intents,
 * and their results are handed back by hand under the same request. The signed-in user's Firestore
 * document, found by ids kept in preferences, is the shared state the presence test writes and
 * polls.
 */
package cradle.android.io.cradle;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.google.android.gms.location.Geofence;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cradle.android.io.cradle.service.GeofenceBroadcastReceiver;
import cradle.android.io.cradle.service.TwilioCallService;
import cradle.android.io.cradle.service.pushnotification.FCMCallListenerService;
import cradle.android.io.cradle.ui.debug.ShowMeTheMoneyActivity_;
import cradle.android.io.cradle.ui.home.BubbleActivity;
import cradle.android.io.cradle.ui.home.MainActivity_;
import cradle.android.io.cradle.ui.inbound.InBoundActivity_;
import cradle.android.io.cradle.ui.incall.RatingActivity;
import cradle.android.io.cradle.ui.presence.SmartPresenceSettingActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Smart presence with the office geofence, the debug console, the bubble screen, each reached as a user does. */
public class PresenceDebugTest extends AppTestBase {

    /**
     * Empties everything the home screen started while launching, so a test's next read of the
     * queue sees only what it triggered.
     */
    private static MainActivity_ home() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), MainActivity_.class);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, launcher).setup().get();
        while (shadowOf(app()).getNextStartedActivity() != null) { }
        return main;
    }

    /**
     * The path is built from the organisation and user ids the sign-in stored in preferences,
     * inside the Firebase app named firestore.
     */
    private static DocumentReference me() {
        return FirebaseFirestore.getInstance(FirebaseApp.getInstance("firestore"))
                .collection("organizations/" + preferences().getString("ORGANIZATION_ID", "") + "/users")
                .document(preferences().getString("CRADLE_USER_ID", ""));
    }

    private static String presence() {
        // String.valueOf turns a missing field into the text null, so a comparison with a presence
        // value simply fails to match.
        return String.valueOf(me().get().getResult().get("presence"));
    }

    @Test
    public void outOfOfficeWithAnOfficePlaceRegistersTheGeofenceWhoseTransitionsSetPresence() {
        signInWithMicrosoft("bob@example.com");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity_ main = home();
        // Waits for the app's own Firestore sign-in before the test writes the user's document
        // through the same Firebase app.
        waitFor("the app's Firestore sign-in", () ->
                FirebaseAuth.getInstance(FirebaseApp.getInstance("firestore")).getCurrentUser() != null);
        Map<String, Object> user = new HashMap<>();
        user.put("presence", "outOfOffice");
        // Seeds the starting presence, so the final wait can only pass if the app changes it.
        me().set(user);

        // Settings -> Smart presence
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(4).view.performClick();
        // Tab 4 is Settings. Idling lets the tab switch finish before the smart-presence row is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_smart_presence).performClick();
        // Kept so the settings screen's result can later be returned to the home screen under this
        // same request.
        ShadowActivity.IntentForResult smartStart = shadowOf(main).getNextStartedActivityForResult();
        SmartPresenceSettingActivity_ smart = Robolectric.buildActivity(SmartPresenceSettingActivity_.class,
                smartStart.intent).setup().get();
        smart.findViewById(R.id.ooo_switch).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The place picker answers with the chosen office.
        ShadowActivity.IntentForResult picker = shadowOf(smart).getNextStartedActivityForResult();
        // The picker must be started under request code 10018, since the result below is matched
        // to that request.
        assertEquals(10018, picker.requestCode);
        // The extras carry the chosen place's address and coordinates, the same coordinates the
        // fired geofence uses later.
        shadowOf(smart).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("selected_place_address", "1 Queen Street, Auckland")
                .putExtra("selected_place_latitude", -36.8446)
                .putExtra("selected_place_longitude", 174.7669));
        smart.onBackPressed();
        assertTrue(smart.isFinishing());
        // Backing out finishes the settings screen; its result code and data then go to the home
        // screen against the original request, as Android would deliver them.
        shadowOf(main).receiveResult(smartStart.intent, shadowOf(smart).getResultCode(), shadowOf(smart).getResultIntent());

        Intent receiver = new Intent(app(), GeofenceBroadcastReceiver.class);
        // With FLAG_NO_CREATE, getBroadcast returns null unless a matching pending intent exists.
        // The wait therefore ends once the app has created one for its geofence receiver under
        // code 10101.
        waitFor("the geofence registration", () -> PendingIntent.getBroadcast(app(), 10101, receiver,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE) != null);

        // Registering the fence alone must leave presence unchanged.
        assertEquals("outOfOffice", presence());
        // Play services fires the fence with the transition filled into the registered intent.
        PendingIntent fence = PendingIntent.getBroadcast(app(), 10101, receiver,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // The pending intent fetched above must be mutable for the extras of the fill-in intent
        // passed to send to reach the receiver.
        try {
            // The request id is the app's cd_out_of_office string, and the circle is 100 metres
            // around the office coordinates.
            Geofence office = new Geofence.Builder().setRequestId(app().getString(R.string.cd_out_of_office))
                    .setCircularRegion(-36.8446, 174.7669, 100f).setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
            android.os.Parcel parcel = android.os.Parcel.obtain();
            ((android.os.Parcelable) office).writeToParcel(parcel, 0);
            // The triggering geofence travels as its parcel's marshalled bytes in a list, next to
            // the transition type, under the extra keys used below.
            java.util.ArrayList<byte[]> triggering = new java.util.ArrayList<>();
            triggering.add(parcel.marshall());
            // Recycled only after marshall has produced the bytes the list keeps.
            parcel.recycle();
            fence.send(app(), 0, new Intent()
                    .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                    .putExtra("com.google.android.location.intent.extra.geofence_list", triggering));
        } catch (PendingIntent.CanceledException e) {
            // A cancelled pending intent fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
        // Presence can change here only through the receiver's handling of the enter transition.
        waitFor("presence available on entering the office", () -> "available".equals(presence()));
    }

    @Test
    public void debugConsoleButtonsDoWhatTheirHandlersDo() {
        signInWithMicrosoft("bob@example.com");
        // a long press on the home screen's toolbar opens the console
        home().findViewById(R.id.main_toolbar).performLongClick();
        // The long press on the toolbar starts the console, and startNext takes it from the queue
        // that home() left empty.
        ShowMeTheMoneyActivity_ debug = startNext(ShowMeTheMoneyActivity_.class).get();

        Button mock = debug.findViewById(R.id.mock_conversation_data);
        mock.performClick();
        assertTrue(preferences().getBoolean("MOCK_CONVERSATION_DATA_KEY", false));
        // The label reports the new value, so the label and the stored flag are checked together.
        assertEquals("use mock conversation data, now: true", mock.getText().toString());

        // Seeded with a nonzero value, and commit writes it before the click. The reset to 0 is
        // then told apart from the -1 default of a missing key.
        preferences().edit().putInt("COUNTRY_UPDATE_TIME", 12345).commit();
        debug.findViewById(R.id.clear_ip_add_update_time).performClick();
        assertEquals(0, preferences().getInt("COUNTRY_UPDATE_TIME", -1));

        debug.findViewById(R.id.goto_inbound).performClick();
        // The inbound screen is started through the application, not for a result, so it is read
        // from the application's queue.
        assertEquals(InBoundActivity_.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        debug.findViewById(R.id.raging_app).performClick();
        // The rating screen is started for a result, so it appears on the console activity's own
        // queue.
        assertEquals(RatingActivity.class.getName(),
                shadowOf(debug).getNextStartedActivityForResult().intent.getComponent().getClassName());

        debug.findViewById(R.id.token_403).performClick();
        // The 403 button finishes the console with RESULT_OK.
        assertTrue(debug.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(debug).getResultCode());
    }

    @Test
    public void anOngoingCallCarriesTheBubbleWhoseButtonsShowTheirToasts() {
        signInWithMicrosoft("bob@example.com");
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The same conditions as IncomingCallTest's setup: microphone allowed, no SIM, a locked
        // keyguard and an emptied activity queue.
        shadowOf(app().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(app().getSystemService(android.app.KeyguardManager.class)).setKeyguardLocked(true);
        while (shadowOf(app()).getNextStartedActivity() != null) { }
        // a call comes in on the locked phone and is answered
        Robolectric.buildService(FCMCallListenerService.class).create().get()
                .onMessageReceived(twilioPush("twilio.voice.call", "CA-bubble"));
        runStartedServices();
        // Answering brings up the call service, whose foreground notification the rest of the test
        // reads.
        startNext(InBoundActivity_.class).get().findViewById(R.id.inbound_answer_cal).performClick();
        runStartedServices();

        Notification ongoing = shadowOf(services.get(TwilioCallService.class).get()).getLastForegroundNotification();
        // getSavedIntent gives the intent wrapped in the bubble's pending intent, which must name
        // BubbleActivity.
        Intent bubbleIntent = shadowOf(ongoing.getBubbleMetadata().getIntent()).getSavedIntent();
        assertEquals(BubbleActivity.class.getName(), bubbleIntent.getComponent().getClassName());
        BubbleActivity bubble = Robolectric.buildActivity(BubbleActivity.class, bubbleIntent).setup().get();
        // Each button is checked through the latest toast, so the clicks run in order and each
        // assert sees only its own toast.
        bubble.findViewById(R.id.button).performClick();
        assertEquals("Go Back to Call click", ShadowToast.getTextOfLatestToast());
        bubble.findViewById(R.id.button2).performClick();
        assertEquals("Mute click", ShadowToast.getTextOfLatestToast());
        bubble.findViewById(R.id.button3).performClick();
        assertEquals("End Call click", ShadowToast.getTextOfLatestToast());
    }
}
