/*
 * Drives the app's calling flows through Robolectric on a simulated device with no SIM and a
 * validated network. The flows covered are dialling from the keypad tab or the dialer screen, the
 * ringing and connected call screen, hangup, the in-call controls, transfers, audio routing,
 * recording and send to mobile. The helpers share one pattern: click a control, then poll with
 * waitFor while deliverServiceIntents advances the main looper and runs started services, until
 * the call manager, the Twilio call service or the test backend shows the result. A call must be
 * placed with outgoingCall and connected with connected() before transfers, recording or routing
 * are exercised. lastTransfer and sid read back what the backend logged and which call is active.
 */
package cradle.android.io.cradle;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.app.AlertDialog;
import android.widget.Chronometer;
import android.widget.EditText;
import cradle.android.io.cradle.service.TwilioCallService;
import android.widget.TextView;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import cradle.android.io.cradle.ui.dialer.DialerActivity_;
import cradle.android.io.cradle.ui.home.MainActivity_;
import cradle.android.io.cradle.ui.incall.InCallActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dialling, the outgoing call, the in-call controls and transfers. */
public class CallTest extends AppTestBase {

    /**
     * Default sign-in for tests that don't care which user is signed in; delegates to
     * home(String).
     */
    private static MainActivity_ home() {
        return home("bob@example.com");
    }

    private static MainActivity_ home(String email) {
        // Sign-in, permissions, SIM state and network are all set before the activity is built, so
        // they are already in place while setup() runs.
        signInWithMicrosoft(email);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        // a device with no SIM: calls go through the app's Twilio call service
        shadowOf(app().getSystemService(android.telephony.TelephonyManager.class))
                .setSimState(android.telephony.TelephonyManager.SIM_STATE_ABSENT);
        setNetworkValidated(true);
        // The activity is started with the MAIN/LAUNCHER intent, the same intent the system
        // launcher uses.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), MainActivity_.class);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, launcher).setup().get();
        TabLayout tabs = main.findViewById(R.id.sliding_tabs);
        // The tab layout fills in asynchronously. The tests pick tabs by position (2 for the
        // keypad, 0 for the screen reached after hangup), so they wait for all five.
        waitFor("home tabs", () -> tabs.getTabCount() == 5);
        return main;
    }

    /**
     * Depth-first search that checks root before its children, in index order, and returns null
     * when no match is shown. isShown needs every ancestor visible, so buttons in hidden branches
     * are skipped and the visible call button is found without knowing its id.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Skips the permission prompts the host shows, then builds the activity the app started. */
    private static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> started(Class<T> type) {
        // Polls until the next queued start is the requested class, discarding every start ahead
        // of it, including intents with no component. Peek is used so the matching intent stays
        // queued for startNext to build the activity from.
        waitFor(type.getSimpleName(), () -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            while (next != null && (next.getComponent() == null
                    || !next.getComponent().getClassName().equals(type.getName()))) {
                shadowOf(app()).getNextStartedActivity();
                next = shadowOf(app()).peekNextStartedActivity();
            }
            return next != null;
        });
        return startNext(type);
    }

    /**
     * Clicks the ids in order, so a key sequence types left to right. An id absent from the screen
     * makes findViewById return null and the click throw NullPointerException.
     */
    private static void press(android.app.Activity screen, int... keys) {
        for (int id : keys) screen.findViewById(id).performClick();
    }

    @Test
    public void dialFromTheKeypadTab() {
        MainActivity_ main = home();
        TabLayout tabs = main.findViewById(R.id.sliding_tabs);
        // Clicking the tab's own view goes through the same path as a user tap on the keypad tab.
        tabs.getTabAt(2).view.performClick();
        waitFor("keypad", () -> main.findViewById(R.id.keypad_1) != null && main.findViewById(R.id.keypad_1).isShown());
        // The call button is looked up as the first visible floating action button under the
        // keypad, not by id.
        FloatingActionButton call = find(main.findViewById(R.id.keypad), FloatingActionButton.class);

        // a national number the user's country can't place: the wrong-number alert
        press(main, R.id.keypad_0, R.id.keypad_2, R.id.keypad_1, R.id.keypad_5, R.id.keypad_5);
        call.performClick();
        // getLatestAlertDialog returns the most recently shown dialog, here the one raised by the
        // call click.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.cd_wrong_phone_number), shadowOf(alert).getTitle().toString());
        alert.dismiss();

        // cleared, then an international number: the country prefix picks the flag, the call screen opens
        main.findViewById(R.id.number_delete).performLongClick();
        // The long click on delete must have cleared the whole input, not just the last digit.
        EditText number = main.findViewById(R.id.dialer_input_number);
        assertEquals("", number.getText().toString());
        press(main, R.id.number_plus, R.id.keypad_6, R.id.keypad_4);
        // The flag changes after only +64 has been typed, so the country comes from the prefix
        // alone.
        waitFor("country NZ", () -> "NZ".equals(((TextView) main.findViewById(R.id.country_selector_text)).getText().toString()));
        press(main, R.id.keypad_9, R.id.keypad_5, R.id.keypad_5, R.id.keypad_5, R.id.keypad_1, R.id.keypad_0, R.id.keypad_0, R.id.keypad_1);
        // The input is formatted while typing: the digits +6495551001 appear with national spacing
        // and a hyphen.
        assertEquals("+64 9-555 1001", number.getText().toString());
        call.performClick();
        // started() drops any prompts queued ahead and builds the in-call screen from the intent
        // the click produced.
        InCallActivity_ screen = started(InCallActivity_.class).get();
        // The callee name is filled in asynchronously from the number, so it is polled rather than
        // asserted once.
        waitFor("callee name", () -> "Dana Client".equals(((TextView) screen.findViewById(R.id.in_call_name)).getText().toString()));
    }

    @Test
    public void dialFromTheDialerScreenOverTheRecentTab() {
        MainActivity_ main = home();
        main.findViewById(R.id.dialer_button).performClick();
        // The dialer opens over the home screen as a separate activity, built here from its queued
        // start.
        DialerActivity_ dialer = started(DialerActivity_.class).get();
        press(dialer, R.id.number_plus, R.id.keypad_6, R.id.keypad_4, R.id.keypad_9, R.id.keypad_5, R.id.keypad_5,
                R.id.keypad_5, R.id.keypad_1, R.id.keypad_0, R.id.keypad_0, R.id.keypad_1);
        waitFor("country NZ", () -> "NZ".equals(((TextView) dialer.findViewById(R.id.country_selector_text)).getText().toString()));
        // The dialer's call button is the only visible floating action button found under its
        // decor view.
        find(dialer.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        // the home screen below the dialer opens the call screen for the number
        InCallActivity_ screen = started(InCallActivity_.class).get();
        waitFor("callee name", () -> "Dana Client".equals(((TextView) screen.findViewById(R.id.in_call_name)).getText().toString()));
    }

    /** Time passes on the phone (debounced clicks and delayed posts come due) and the started services run. */
    private void deliverServiceIntents() {
        // Each poll needs both steps: advancing the looper by 100 ms delivers posted and debounced
        // work that may start a service, and runStartedServices then handles those starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        runStartedServices();
    }

    /** Dials the seeded contact from the keypad tab and lets the call service place the call. */
    private InCallActivity_ outgoingCall() {
        return outgoingCall("bob@example.com");
    }

    private InCallActivity_ outgoingCall(String email) {
        // Types the same international number as the keypad test and places the call from the
        // keypad tab. The in-call screen is returned only once the Twilio call service shows up in
        // the services map.
        MainActivity_ main = home(email);
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(2).view.performClick();
        waitFor("keypad", () -> main.findViewById(R.id.keypad_1).isShown());
        press(main, R.id.number_plus, R.id.keypad_6, R.id.keypad_4, R.id.keypad_9, R.id.keypad_5, R.id.keypad_5,
                R.id.keypad_5, R.id.keypad_1, R.id.keypad_0, R.id.keypad_0, R.id.keypad_1);
        find(main.findViewById(R.id.keypad), FloatingActionButton.class).performClick();
        InCallActivity_ screen = started(InCallActivity_.class).get();
        // Services start only when their intents are delivered, so every poll advances time before
        // checking the map.
        waitFor("the call service started", () -> {
            deliverServiceIntents();
            return services.containsKey(TwilioCallService.class);
        });
        return screen;
    }

    @Test
    public void outgoingCallConnectsAndHangsUpBackToTheLog() {
        InCallActivity_ screen = outgoingCall();
        Chronometer timer = screen.findViewById(R.id.id_chronometer);
        // Before the call connects, the chronometer shows the ringing text instead of a time.
        assertEquals(screen.getString(R.string.cd_ringing), timer.getText().toString());
        // The call manager reports an active call sid only after the call has connected.
        waitFor("connected", () -> {
            deliverServiceIntents();
            return app().getAppComponent().callManager().getActiveCallSid() != null;
        });
        // connected: the Twilio call has its sid, the timer counts from the moment it connected
        assertTrue(app().getAppComponent().callManager().getActiveCallSid().startsWith("CA"));
        waitFor("the call timer", () -> {
            deliverServiceIntents();
            // A base above zero and no later than now means the chronometer was started from the
            // connect time on the elapsedRealtime clock.
            return timer.getBase() > 0 && timer.getBase() <= android.os.SystemClock.elapsedRealtime();
        });
        // call_button is the hangup control once the call is connected.
        screen.findViewById(R.id.call_button).performClick();
        waitFor("hung up", () -> {
            deliverServiceIntents();
            return screen.isFinishing();
        });
        // Hangup finishes the in-call screen and starts the home screen, which must open on tab 0.
        MainActivity_ log = started(MainActivity_.class).get();
        assertEquals(0, ((TabLayout) log.findViewById(R.id.sliding_tabs)).getSelectedTabPosition());
        // the phone's audio leaves call mode with the call
        android.media.AudioManager audio = app().getSystemService(android.media.AudioManager.class);
        // The audio mode changes only after the services handle the hangup, so it is polled as
        // well.
        waitFor("audio back to normal", () -> {
            deliverServiceIntents();
            return audio.getMode() == android.media.AudioManager.MODE_NORMAL;
        });
    }

    @Test
    public void inCallMuteAndKeypadReachTheTwilioCall() throws Exception {
        InCallActivity_ screen = outgoingCall();
        waitFor("connected", () -> {
            deliverServiceIntents();
            return app().getAppComponent().callManager().getActiveCallSid() != null;
        });
        // Reads the private activeCall field from the running service instance. It holds an
        // adapter, and the adapter's fields are scanned for the Twilio Call so the test can check
        // the SDK object directly.
        java.lang.reflect.Field f = TwilioCallService.class.getDeclaredField("activeCall");
        f.setAccessible(true);
        Object adapter = f.get(services.get(TwilioCallService.class).get());
        com.twilio.voice.Call call = null;
        // If several fields hold a Call, the last one scanned wins.
        for (java.lang.reflect.Field g : adapter.getClass().getDeclaredFields()) {
            g.setAccessible(true);
            if (g.get(adapter) instanceof com.twilio.voice.Call) call = (com.twilio.voice.Call) g.get(adapter);
        }
        // Copied into an effectively final local so the lambdas below can capture it.
        com.twilio.voice.Call twilio = call;
        screen.findViewById(R.id.in_call_mute).performClick();
        waitFor("muted", () -> {
            deliverServiceIntents();
            return twilio.isMuted();
        });
        screen.findViewById(R.id.in_call_keypad).performClick();
        // With the in-call keypad open, the digit keys use the same ids as the dialer keypad, so
        // press sends 1 and then 2 to the call.
        press(screen, R.id.keypad_1, R.id.keypad_2);
        deliverServiceIntents();
        // sentDigits is private in Call and is read reflectively to confirm both digits arrived in
        // order.
        java.lang.reflect.Field d = com.twilio.voice.Call.class.getDeclaredField("sentDigits");
        d.setAccessible(true);
        assertEquals("12", d.get(twilio).toString());
    }

    /**
     * Waits for an active sid different from notSid. With null it waits for any connected call;
     * after a transfer step it waits for the new call that replaced the given one.
     */
    private void connected(String notSid) {
        waitFor("connected", () -> {
            deliverServiceIntents();
            String sid = app().getAppComponent().callManager().getActiveCallSid();
            return sid != null && !sid.equals(notSid);
        });
    }

    private static String sid() {
        // Returns whichever call the call manager currently reports as active; this changes as
        // transfers move between calls.
        return app().getAppComponent().callManager().getActiveCallSid();
    }

    /**
     * Scans the backend's transfer log from the end, so the most recent request with that action
     * is returned, or null when there is none.
     */
    private static com.google.gson.JsonObject lastTransfer(String action) {
        java.util.List<com.google.gson.JsonObject> all = BACKEND.transfers();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (action.equals(all.get(i).get("action").getAsString())) return all.get(i);
        }
        return null;
    }

    /** Opens the transfer list, taps the team member's row and picks warm or cold from its menu. */
    private void transferTo(InCallActivity_ screen, String name, int choice) {
        screen.findViewById(R.id.transfer_button_in_panel).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_section).getVisibility());
        android.widget.ListView list = screen.findViewById(R.id.users_result_view);
        // The rows are filled asynchronously, so they are rescanned on every poll. A one-element
        // array holds the match because lambdas can only capture effectively final locals.
        View[] row = new View[1];
        waitFor(name + " in the transfer list", () -> {
            deliverServiceIntents();
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView label = child.findViewById(R.id.team_item_name);
                if (label != null && name.equals(label.getText().toString())) row[0] = child;
            }
            return row[0] != null;
        });
        // Keeping the popup from before the click lets the wait tell a newly shown menu apart from
        // one left over from an earlier transfer in the same test.
        android.widget.PopupMenu before = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        row[0].findViewById(R.id.search_user_item).performClick();
        waitFor("the transfer choice", () -> org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu() != before);
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The item is chosen by calling the popup's listener directly with the menu item for
        // choice, either warm or cold transfer.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(choice));
        // Making a choice must close the search section again.
        assertEquals(View.GONE, screen.findViewById(R.id.search_section).getVisibility());
    }

    /** Holds the caller through the backend and calls the team member: the warm transfer's first half. */
    private String warmTransferToAlice(InCallActivity_ screen) {
        // The caller's sid is captured first, because connected() then waits for the consulting
        // call to replace it as the active sid.
        String caller = sid();
        transferTo(screen, "Alice Admin", R.id.action_warm_transfer);
        connected(caller);
        // The backend must have logged a hold for the caller and marked the call on hold. The call
        // manager's queue name is built as hold_ plus the caller sid.
        assertEquals(caller, lastTransfer("hold").get("callSid").getAsString());
        assertEquals("onhold", BACKEND.calls().get(caller).get("state").getAsString());
        assertEquals("hold_" + caller, app().getAppComponent().callManager().getActiveQueueName().get());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.transfer_section).getVisibility());
        assertEquals("Alice Admin", ((TextView) screen.findViewById(R.id.transfer_talking_with)).getText().toString());
        return caller;
    }

    @Test
    public void coldAndWarmTransferToATeamMemberGoThroughTheBackend() {
        InCallActivity_ screen = outgoingCall();
        // Passing null waits for any connected call.
        connected(null);
        String caller = sid();

        // cold: the call is handed straight to the team member
        transferTo(screen, "Alice Admin", R.id.action_cold_transfer);
        // A cold transfer is logged as a blind action carrying the caller's sid.
        waitFor("blind transfer", () -> lastTransfer("blind") != null && caller.equals(lastTransfer("blind").get("callSid").getAsString()));
        assertEquals("transferred", BACKEND.calls().get(caller).get("state").getAsString());
        assertEquals("alice", BACKEND.calls().get(caller).getAsJsonObject("transferTo").get("clientId").getAsString());

        // warm: the caller waits in the backend's queue while Alice is called, then "Transfer now"
        warmTransferToAlice(screen);
        // After the warm half, the active sid belongs to the consulting call with the team member.
        String consult = sid();
        // Transfer now is the floating action button inside the transfer section.
        find(screen.findViewById(R.id.transfer_section), FloatingActionButton.class).performClick();
        waitFor("transferred", () -> {
            deliverServiceIntents();
            // The handoff is a reconnect for the consulting call's sid, and the queue name becomes
            // empty once it is done.
            return lastTransfer("reconnect") != null && consult.equals(lastTransfer("reconnect").get("callSid").getAsString())
                    && app().getAppComponent().callManager().getActiveQueueName().get().isEmpty();
        });
        com.google.gson.JsonObject reconnect = lastTransfer("reconnect");
        assertEquals("alice", reconnect.getAsJsonObject("params").get("clientId").getAsString());
        // The reconnect parameters pair the team member's client id with the held caller's queue,
        // named from the caller sid.
        assertEquals("hold_" + caller, reconnect.getAsJsonObject("params").get("queueName").getAsString());
    }

    @Test
    public void endingTheConsultingCallGoesBackToTheQueuedCaller() {
        InCallActivity_ screen = outgoingCall();
        connected(null);
        warmTransferToAlice(screen);
        String consult = sid();
        // "End transfer call": the consulting call ends and the app rejoins the held caller's queue
        screen.findViewById(R.id.transfer_button).performClick();
        // The active sid moves off the consulting call and the queue name empties once the app
        // rejoins the held caller.
        waitFor("back to the queue", () -> {
            deliverServiceIntents();
            return sid() != null && !sid().equals(consult)
                    && app().getAppComponent().callManager().getActiveQueueName().get().isEmpty();
        });
        // The normal hangup button is back and the transfer panel is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.call_button).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.transfer_section).getVisibility());
    }

    @Test
    public void audioRouteRecordingAndSendToMobile() {
        // the user's forwarding number, which shows "Send to mobile" on outbound calls
        preferences().edit().putString("CRADLE_TRANSFER_PHONE", "+6421555010").apply();
        // Signed in as a different user, whose forwarding number has just been stored.
        InCallActivity_ screen = outgoingCall("alice@example.com");
        connected(null);
        String callSid = sid();
        android.media.AudioManager audio = app().getSystemService(android.media.AudioManager.class);

        // a Bluetooth headset connects: the route sheet offers Bluetooth, speaker and earpiece
        app().sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_CONNECTION_STATE, android.bluetooth.BluetoothAdapter.STATE_CONNECTED));
        // The broadcast is handled only after the looper runs, so the route sheet sees the
        // headset.
        deliverServiceIntents();
        // The sheet is refilled on each speaker tap. With a headset connected it holds three rows:
        // 0 is Bluetooth, 1 is the built-in speaker, and 2 turns off both Bluetooth and speaker.
        ViewGroup sheet = screen.findViewById(R.id.bottom_sheet_layout);
        screen.findViewById(R.id.in_call_speaker).performClick();
        assertEquals(3, sheet.getChildCount());
        assertEquals(screen.getString(R.string.cd_buildin_speaker), ((TextView) sheet.getChildAt(1)).getText().toString());
        sheet.getChildAt(1).performClick();
        assertTrue(audio.isSpeakerphoneOn());
        screen.findViewById(R.id.in_call_speaker).performClick();
        assertEquals(screen.getString(R.string.cd_bluetooth), ((TextView) sheet.getChildAt(0)).getText().toString());
        sheet.getChildAt(0).performClick();
        assertTrue(audio.isBluetoothScoOn());
        // Choosing Bluetooth must also turn the speaker off, because the routes exclude each
        // other.
        assertTrue(!audio.isSpeakerphoneOn());
        screen.findViewById(R.id.in_call_speaker).performClick();
        sheet.getChildAt(2).performClick();
        assertTrue(!audio.isBluetoothScoOn() && !audio.isSpeakerphoneOn());

        // record, then pause: the backend's recording control for this call
        assertEquals(View.VISIBLE, screen.findViewById(R.id.record_layout).getVisibility());
        // The first tap must start a recording of this call's sid on the backend.
        screen.findViewById(R.id.record_btn).performClick();
        waitFor("recording", () -> BACKEND.recordings().containsKey(callSid)
                && "inprogress".equals(BACKEND.recordings().get(callSid).get("status").getAsString()));
        assertEquals("pause recording", ((TextView) screen.findViewById(R.id.text_record)).getText().toString());
        // The second tap waits until isFirstTime turns false, so the first recording request is
        // finished before the pause is sent.
        waitFor("first request done", () -> !screen.isFirstTime());
        screen.findViewById(R.id.record_btn).performClick();
        waitFor("paused", () -> "paused".equals(BACKEND.recordings().get(callSid).get("status").getAsString()));

        // send to mobile: a cold transfer to the user's own client
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_send_to_mobile).getVisibility());
        // Send to mobile is visible because a forwarding number is stored. It is logged as a blind
        // transfer of the current call to the user's own client id.
        screen.findViewById(R.id.in_call_send_to_mobile).performClick();
        waitFor("sent to mobile", () -> lastTransfer("blind") != null && callSid.equals(lastTransfer("blind").get("callSid").getAsString()));
        assertEquals("alice", lastTransfer("blind").getAsJsonObject("params").get("clientId").getAsString());
    }
}
