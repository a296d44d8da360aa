/*
 * Base for Robolectric tests that drive the real app against a BackendServer on this machine. The
 * static block starts the server and points CONST's backend properties at it before app code reads
 * them. Before each test the EventBus and Rx schedulers are renewed. After each test the main
 * looper is drained, Firebase apps are deleted and static state is reset. The looper runs in
 * paused mode, so nothing posted to the main thread runs until a helper idles it. The helpers wait
 * on conditions, run started services, call the backend directly, and walk a Microsoft sign-in
 * through LoginActivity_ and BrowserTabActivity.
 */
package cradle.android.io.cradle;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import cradle.android.io.cradle.application.CradleApplication;
import cradle.android.io.cradle.service.CradleConnectionService;
import cradle.android.io.cradle.service.TwilioCallService;
import cradle.android.io.cradle.ui.login.BrowserTabActivity;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.ui.login.LoginActivity_;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared host part of the tests: the backend stand-in on this machine, the app pointed at it,
 * and the Microsoft sign-in of a seeded user through the app's own login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static final BackendServer BACKEND;

    static {
        try {
            BACKEND = new BackendServer();
            // start returns the base URL that the app is then pointed at.
            String url = BACKEND.start(0);
            // These must be set before CONST is first initialised, since CONST reads them only
            // once.
            System.setProperty("cradle.base.url", url);
            System.setProperty("cradle.ip2country.url", url + "ip2country/");
        } catch (Exception e) {
            // A failure here fails class initialisation, so every test in every subclass errors.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test's app gets a fresh default EventBus and fresh Rx schedulers: screens and work left over
     * from earlier tests in the same sandbox must not answer this test's events or hold its threads.
     */
    @Before
    public void freshEventBus() throws Exception {
        // The static default instance is cleared by reflection, so the next EventBus.getDefault()
        // builds a new bus with no subscribers left from earlier tests.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Background work of earlier tests' apps is ended the same way.
        Schedulers.shutdown();
        // shutdown stops the pools the earlier work ran on, and start brings up new ones for this
        // test.
        Schedulers.start();
    }

    /**
     * The test's process ends: its Firebase apps go, so the next test's app gets its own Firestore store
     * and screens left over from this test no longer answer the next test's writes.
     */
    @After
    public void endProcess() throws Exception {
        // Main-thread work posted during the test runs before the Firebase apps it may use are
        // deleted.
        shadowOf(Looper.getMainLooper()).idle();
        for (FirebaseApp firebaseApp : FirebaseApp.getApps(app())) firebaseApp.delete();
        // The static flag and the service's static connection carry over between tests in the same
        // process, so both are reset by hand.
        CradleFirestore.Companion.setIsrePopulating(false);
        Field connection = CradleConnectionService.class.getDeclaredField("connection");
        connection.setAccessible(true);
        connection.set(null, null);
    }

    protected static CradleApplication app() {
        return (CradleApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: background Rx work posts back onto it. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 30 seconds. Each round idles the main looper, tests the condition, then
        // sleeps 20 ms so background threads can post results.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last check after the deadline lets a condition that became true at the very end still
        // pass.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The device's Wi-Fi network; the app counts only a validated one as online. */
    protected static void setNetworkValidated(boolean validated) {
        // The network always has Wi-Fi transport and the internet capability. It is validated only
        // when asked, and it is set on the active network.
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The call services the app started, one instance per class as Android keeps them. */
    protected final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    /** Runs the services the app started, as Android does: one instance per class, a start command per intent. */
    @SuppressWarnings("unchecked")
    protected boolean runStartedServices() {
        Intent next;
        // Drains the queue of started-service intents. Intents for classes other than
        // TwilioCallService and CradleConnectionService are skipped.
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            String name = next.getComponent().getClassName();
            Class<? extends Service> type = name.equals(TwilioCallService.class.getName()) ? TwilioCallService.class
                    : name.equals(CradleConnectionService.class.getName()) ? CradleConnectionService.class : null;
            if (type == null) continue;
            // The controller is created on the first intent for a class, and each later intent
            // only gets a start command. Two intents for TwilioCallService give one create and two
            // onStartCommand calls, each with startId 1.
            services.computeIfAbsent(type, t -> Robolectric.buildService((Class<? extends Service>) t).create())
                    .withIntent(next).startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Always returns true.
        return true;
    }

    /** A request to the backend stand-in as another of its clients makes it; redirects come back as they are. */
    protected static okhttp3.Response backendCall(okhttp3.Request.Builder request) {
        try {
            // A new client per call; with redirects off, a 302 comes back with its Location header
            // readable.
            return new okhttp3.OkHttpClient.Builder().followRedirects(false).build().newCall(request.build()).execute();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A colleague saves a CRM contact through the backend's API; returns its uuid. */
    protected static String saveBackendContact(String name, String phoneNumber) {
        com.google.gson.JsonObject contact = new com.google.gson.JsonObject();
        contact.addProperty("name", name);
        contact.addProperty("phoneNumber", phoneNumber);
        // The request is sent as alice, with a token issued by the backend, to org-1's contacts.
        // The uuid is read from the JSON body, and try-with-resources closes the response.
        try (okhttp3.Response saved = backendCall(new okhttp3.Request.Builder().url(BACKEND.baseUrl() + "orgs/org-1/contacts")
                .header("Authorization", "Bearer " + BACKEND.issueAccessToken("alice@example.com"))
                .post(okhttp3.RequestBody.create(contact.toString(), okhttp3.MediaType.get("application/json"))))) {
            return com.google.gson.JsonParser.parseString(saved.body().string()).getAsJsonObject().get("uuid").getAsString();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A Twilio push from +6495551234 to Bob, as FCM hands it to the app's messaging service. */
    protected static RemoteMessage twilioPush(String type, String sid) {
        // The sent time is the current clock, so the push looks freshly delivered.
        return new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .addData("twi_message_type", type)
                .addData("twi_call_sid", sid)
                .addData("twi_from", "+6495551234")
                .addData("twi_to", "client:bob")
                .addData("google.sent_time", String.valueOf(System.currentTimeMillis()))
                .build();
    }

    protected static EncryptedPreferences preferences() {
        // The same EncryptedPreferences the app's component provides, so tests see what the app
        // saved.
        return app().getAppComponent().encryptedPreferences();
    }

    /** The next activity the app started, built and shown as Android would. */
    protected static <T extends Activity> ActivityController<T> startNext(Class<T> expected) {
        // The test fails unless the next started activity is exactly the expected class. setup
        // then takes it through create, start and resume with that intent.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + " to be started, got " + next,
                next != null && next.getComponent() != null
                        && next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup();
    }

    /**
     * Signs a seeded Microsoft user in the way a person does: the login screen opens the Microsoft
     * sign-in page in a browser tab, and its redirect (the authorization code, then a session_state)
     * comes back through BrowserTabActivity.
     */
    protected static ActivityController<LoginActivity_> signInWithMicrosoft(String email) {
        ActivityController<LoginActivity_> login = Robolectric.buildActivity(LoginActivity_.class).setup();
        // The click runs onMsalSignIn, which stores a new state and starts the browser-tab intent
        // whose data is the authorize URI.
        login.get().findViewById(R.id.microsoft_sign_in).performClick();
        Uri page = shadowOf(app()).getNextStartedActivity().getData();
        Intent redirect;
        // The authorize page's path and query are replayed against the backend with login_hint
        // added. With a base ending in "/", substring(1) drops the path's leading slash, giving
        // base + "common/oauth2/v2.0/authorize?...&state=...&login_hint=" + email.
        try (okhttp3.Response signedIn = backendCall(new okhttp3.Request.Builder().url(BACKEND.baseUrl()
                + page.getEncodedPath().substring(1) + "?" + page.getEncodedQuery() + "&login_hint=" + email))) {
            // The backend answers with a redirect, and its Location is the app's redirect URI
            // carrying the code and state.
            redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(signedIn.header("Location")));
        }
        // BrowserTabActivity handles the redirect and starts the activity that forwards it.
        Robolectric.buildActivity(BrowserTabActivity.class, redirect).setup();
        Intent forwarded = shadowOf(app()).getNextStartedActivity();
        // Delivering the forwarded intent to the same login screen runs onNewIntent and then
        // handleMSRedirect, so the state stored by the click is still there.
        login.newIntent(forwarded);
        // Sign-in is done once the screen is finishing and the user profile has been saved.
        waitFor("sign-in", () -> login.get().isFinishing()
                && !preferences().getString("CRADLE_USER_PROFILE", "").isEmpty());
        return login;
    }
}
