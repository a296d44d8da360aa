/*
 * Drives incoming calls end to end, starting from the moment FCM hands the app a call push. The
 * setup signs in, allows the microphone, locks the keyguard, empties the queues of started
 * activities and services, and creates the messaging service that every push goes through. Each
 * push runs the services it started; the test then takes the ringing screen from the queue and
 * either taps it or acts as Telecom would. The SIM state set before the push picks the route:
 * no-SIM tests work the inbound screen alone, and ready-SIM tests also take the connection Telecom
 * asks the app's connection service for. Results are read from the call manager's sids, the posted
 * notifications and whether the ringing screen is finishing.
 */
package cradle.android.io.cradle;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telecom.Connection;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTelecomManager;


import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.service.CradleConnectionService;
import cradle.android.io.cradle.service.pushnotification.FCMCallListenerService;
import cradle.android.io.cradle.ui.inbound.InBoundActivity_;
import cradle.android.io.cradle.ui.incall.InCallActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An incoming call pushed by FCM rings, is answered, rejected or cancelled; Telecom's part. */
public class IncomingCallTest extends AppTestBase {
    /**
     * Created once per test in the setup, after the queues are emptied, so every push in a test
     * goes through this one instance's onMessageReceived.
     */
    private FCMCallListenerService fcm;

    @Before
    public void signedInWithMicrophone() {
        signInWithMicrosoft("bob@example.com");
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The call comes in on a locked phone.
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // getNextStartedActivity and getNextStartedService remove what they return, so these loops
        // empty both queues of whatever sign-in started. Later reads then see only what the test's
        // own push or tap started.
        while (shadowOf(app()).getNextStartedActivity() != null) { }
        while (shadowOf(app()).getNextStartedService() != null) { }
        fcm = Robolectric.buildService(FCMCallListenerService.class).create().get();
    }

    /**
     * Sets what the shadowed TelephonyManager reports. Tests call it before pushing, so the app
     * reads the intended state when the call arrives.
     */
    private void simState(int state) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSimState(state);
    }

    /** A Twilio push as FCM hands it to the app's messaging service. */
    private void push(String type, String sid) {
        fcm.onMessageReceived(twilioPush(type, sid));
        // Runs the services the push started, so whatever they start, such as the ringing screen,
        // is already queued when push returns.
        runStartedServices();
    }

    private static CallManager callManager() {
        return app().getAppComponent().callManager();
    }

    /**
     * True if any posted notification's text starts with the missed-call wording. Notifications
     * without text are skipped, and titles are never looked at.
     */
    private static boolean missedCallShown() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null && text.toString().startsWith("Missed call from")) return true;
        }
        return false;
    }

    @Test
    public void aPushedCallRingsOnTheInboundScreenAndAnswerOpensTheCall() {
        simState(TelephonyManager.SIM_STATE_ABSENT);
        push("twilio.voice.call", "CA100");

        InBoundActivity_ inbound = startNext(InBoundActivity_.class).get();
        // answered before the microphone is allowed: nothing is answered until it is, then a second tap answers
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // Denied only after the screen is up, so this first tap meets the denied permission. It
        // must start the system's permission request and answer nothing.
        inbound.findViewById(R.id.inbound_answer_cal).performClick();
        runStartedServices();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app()).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        inbound.findViewById(R.id.inbound_answer_cal).performClick();
        runStartedServices();

        // The permission request was already taken off the queue by the assert above, so the next
        // started screen is the one the second tap opened.
        Intent inCall = shadowOf(app()).getNextStartedActivity();
        assertEquals(InCallActivity_.class.getName(), inCall.getComponent().getClassName());
        // Checked with waitFor rather than asserted directly, leaving time for the answered call
        // to connect after the tap returns.
        waitFor("the answered call to connect", () -> "CA100".equals(callManager().getActiveCallSid()));
    }

    @Test
    public void aRejectedCallIsNotReportedMissedButACancelledOneIs() {
        simState(TelephonyManager.SIM_STATE_ABSENT);
        push("twilio.voice.call", "CA200");
        startNext(InBoundActivity_.class).get().findViewById(R.id.inbound_reject_call).performClick();
        runStartedServices();
        // The sid is recorded at the reject, before Twilio's cancel for the same call arrives.
        assertEquals("CA200", callManager().getLastRejectedCallSid());
        // Twilio's cancel that follows the reject is swallowed.
        push("twilio.voice.cancel", "CA200");
        // Checked before the second call, so a missed-call notice seen at the end can only come
        // from CA201's cancel.
        assertFalse(missedCallShown());

        push("twilio.voice.call", "CA201");
        InBoundActivity_ inbound = startNext(InBoundActivity_.class).get();
        push("twilio.voice.cancel", "CA201");
        // CA201 was neither answered nor rejected, so its cancel closes the ringing screen and is
        // the one case here that counts as missed.
        assertTrue(inbound.isFinishing());
        assertTrue(missedCallShown());
    }

    @Test
    public void withASimTheCallRingsThroughTheSelfManagedConnectionServiceAndAGsmCallLeavesIt() {
        InBoundActivity_ inbound = ringWithSim("CA300");
        Connection connection = telecomConnection();
        assertEquals(Connection.STATE_RINGING, connection.getState());
        // Masking keeps just the self-managed bit, so the check holds whatever other properties
        // the connection also carries.
        assertEquals(Connection.PROPERTY_SELF_MANAGED, connection.getConnectionProperties() & Connection.PROPERTY_SELF_MANAGED);

        // A GSM call rings meanwhile; the phone-state broadcast reaches the app's receiver.
        Intent phoneState = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        // Proves a receiver is registered for the phone-state action, so the broadcast below
        // cannot pass by reaching nobody.
        assertFalse(shadowOf(app()).getReceiversForIntent(phoneState).isEmpty());
        app().sendBroadcast(phoneState);
        // Broadcasts are delivered on the main looper; idling it runs the receiver before the
        // connection state is read again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Connection.STATE_RINGING, connection.getState());

        // Answered from Telecom (a headset button): the connection goes active and the call opens.
        connection.onAnswer();
        // onAnswer is called directly, as Telecom does for a call answered outside the app.
        // Running the started services then lets the call screen open.
        runStartedServices();
        assertEquals(Connection.STATE_ACTIVE, connection.getState());
        assertEquals(InCallActivity_.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the ringing screen closed", inbound.isFinishing());
        waitFor("the answered call to connect", () -> "CA300".equals(callManager().getActiveCallSid()));
    }

    @Test
    public void aCallRejectedFromTelecomClosesTheRingingScreen() {
        InBoundActivity_ inbound = ringWithSim("CA301");
        Connection connection = telecomConnection();
        // A car kit rejects the call.
        connection.onReject();
        runStartedServices();
        assertEquals(Connection.STATE_DISCONNECTED, connection.getState());
        assertEquals("CA301", callManager().getLastRejectedCallSid());
        assertTrue("the ringing screen closed", inbound.isFinishing());
    }

    private InBoundActivity_ ringWithSim(String sid) {
        // READY is set before the push, so the app hands the call to Telecom and telecomConnection
        // finds it there.
        simState(TelephonyManager.SIM_STATE_READY);
        push("twilio.voice.call", sid);
        return startNext(InBoundActivity_.class).get();
    }

    /** Telecom takes the app's new incoming call and asks the connection service for its connection. */
    private Connection telecomConnection() {
        ShadowTelecomManager telecom = shadowOf((TelecomManager) app().getSystemService(Context.TELECOM_SERVICE));
        // The shadow records the app's new incoming call; null here means the call never reached
        // Telecom.
        assertNotNull(telecom.getLastIncomingCall());
        // The connection service must be set before allowIncomingCall, which asks it for the
        // incoming connection. The instance is the running service held in services.
        telecom.setConnectionService((CradleConnectionService) services.get(CradleConnectionService.class).get());
        // Returns the connection the service created for that call, the object the tests then
        // answer or reject through.
        return telecom.allowIncomingCall(telecom.getLastIncomingCall());
    }
}
