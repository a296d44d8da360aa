/*
 * Covers the session from Google sign-in to logout. Login results are fed in as Play services
 * would return them, the session's tokens are watched in shared preferences, and the backend is
 * steered per user to refuse, revoke or forbid. Every activity controller a test builds is kept so
 * the teardown can close it. Screens are reached by tapping, and most outcomes are awaited with
 * waitFor, since sign-in, token fetches and logout finish after the tap returns. Started screens
 * are read from the application's queue, which tests clear first so only their own starts count.
 */
package cradle.android.io.cradle;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cradle.android.io.cradle.service.pushnotification.FCMCallListenerService;
import cradle.android.io.cradle.ui.home.MainActivity_;
import cradle.android.io.cradle.ui.login.LoginActivity_;
import cradle.android.io.cradle.ui.webview.WebActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in with Google, keeping the session's tokens, logging out from
 * Settings, and the in-app web pages.
 */
public class SessionTest extends AppTestBase {
    /**
     * Every controller a test builds, including the one the sign-in returns, goes here so
     * closeScreens reaches it.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();

    /** The device is on a working Wi-Fi network, as the app checks before going online. */
    @Before
    public void online() {
        setNetworkValidated(true);
    }

    /** The screens of a test close with it, so their presenters stop listening on the event bus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : shown) {
            try {
                // Each controller is driven through the rest of its lifecycle in order, and one
                // failure does not stop the loop from closing the others.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), MainActivity_.class);
    }

    private MainActivity_ home() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class, launcher()).setup();
        shown.add(controller);
        MainActivity_ main = controller.get();
        // Five tabs means the home screen has loaded for a signed-in user; callers tap tabs only
        // after this.
        waitFor("home tabs", () -> ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabCount() == 5);
        return main;
    }

    /** Opens the Settings tab the way a person does, by tapping it. */
    private static void openSettings(MainActivity_ main) {
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(4).view.performClick();
        // findViewById is checked for null first because the row may not exist yet; the wait ends
        // when it is actually on screen.
        waitFor("settings tab", () -> main.findViewById(R.id.layout_logout) != null
                && main.findViewById(R.id.layout_logout).isShown());
    }

    /** Bob signed in, his session's tokens fetched, on the Settings tab. */
    private MainActivity_ signedInSettings() {
        shown.add(signInWithMicrosoft("bob@example.com"));
        MainActivity_ main = home();
        // The Twilio token is awaited before Settings opens, so the logout tests start from a
        // session whose tokens are in place.
        waitFor("tokens", () -> !preferences().getString("TWILIO_TOKEN", "").isEmpty());
        openSettings(main);
        return main;
    }

    /** What Play services hands back after the person picked their Google account. */
    private static Intent googleSignInResult(String email, String name, String serverAuthCode) throws Exception {
        // The account is built from JSON, with the server auth code passed in. expirationTime is
        // in seconds, one hour ahead: a clock of 5,000,000 ms gives 5000 + 3600 = 8600.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-" + email + "\",\"email\":\"" + email
                + "\",\"displayName\":\"" + name + "\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"" + email + "\",\"grantedScopes\":[],\"serverAuthCode\":\""
                + serverAuthCode + "\"}");
        return new Intent().putExtra("googleSignInAccount", account);
    }

    @Test
    public void job2_logInWithGoogleShowsHome() throws Exception {
        ActivityController<MainActivity_> mainController = Robolectric.buildActivity(MainActivity_.class, launcher()).setup();
        shown.add(mainController);
        MainActivity_ main = mainController.get();
        // The login request is peeked, not taken, and kept so the login result can be returned to
        // it at the end.
        Intent loginRequest = shadowOf(main).peekNextStartedActivityForResult().intent;
        LoginActivity_ login = startNext(LoginActivity_.class).get();

        login.findViewById(R.id.google_sign_in).performClick();
        // The Google sign-in intent is only peeked; its result is delivered straight to the login
        // screen.
        Intent signInIntent = shadowOf(login).peekNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signInIntent, Activity.RESULT_OK,
                googleSignInResult("alice@example.com", "Alice Admin", BACKEND.issueAuthCode("alice@example.com")));
        // Finishing marks success; the stored account type, organisation and profile are checked
        // after it.
        waitFor("sign-in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("LOGIN_ACCOUNT_TYPE_GOOGLE", preferences().getString("LOGIN_ACCOUNT_TYPE", ""));
        assertEquals("org-1", preferences().getString("ORGANIZATION_ID", ""));
        assertTrue(preferences().getString("CRADLE_USER_PROFILE", "").contains("alice@example.com"));

        // RESULT_OK with no data, returned to the home screen's login request, is what lets home
        // load its tabs.
        shadowOf(main).receiveResult(loginRequest, Activity.RESULT_OK, null);
        waitFor("home tabs", () -> ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabCount() == 5);
    }

    @Test
    public void job2_aDisabledAccountIsRefusedAndNothingIsKept() throws Exception {
        ActivityController<LoginActivity_> controller = Robolectric.buildActivity(LoginActivity_.class).setup();
        shown.add(controller);
        LoginActivity_ login = controller.get();

        login.findViewById(R.id.google_sign_in).performClick();
        Intent signInIntent = shadowOf(login).peekNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signInIntent, Activity.RESULT_OK,
                googleSignInResult("carol@example.com", "Carol Gone", BACKEND.issueAuthCode("carol@example.com")));
        // The refusal shows as a toast starting with Sign-in failed. The checks after it confirm
        // the login screen stayed open and that no account type or refresh token was stored.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Sign-in failed"));
        assertTrue(!login.isFinishing());
        assertTrue(preferences().getString("LOGIN_ACCOUNT_TYPE", "").isEmpty());
        assertTrue(preferences().getString("google_refresh_token", "").isEmpty());
    }

    @Test
    public void job3_theSessionFetchesTwilioAndFirestoreTokensAndRenewsAnExpiredAccessToken() {
        shown.add(signInWithMicrosoft("bob@example.com"));
        // Kept so that renewal shows as a change in the stored access token.
        String firstAccessToken = preferences().getString("MSAL_ACCESS_TOKEN", "");
        // an hour later: the provider access token has run out
        preferences().edit().putInt("MSAL_UPDATE_TIME", 0).apply();

        // apply has already changed the in-memory preferences, so this launch sees an update time
        // of 0 and treats the access token as expired.
        home();
        waitFor("a renewed access token and the Twilio and Firestore tokens",
                () -> !preferences().getString("MSAL_ACCESS_TOKEN", "").equals(firstAccessToken)
                        && !preferences().getString("TWILIO_TOKEN", "").isEmpty()
                        && !preferences().getString("FIRE_BASE_TOKEN", "").isEmpty()
                        && FirebaseAuth.getInstance(FirebaseApp.getInstance("firestore")).getCurrentUser() != null);
        // A nonzero update time shows the renewal was recorded.
        assertNotEquals(0, preferences().getInt("MSAL_UPDATE_TIME", 0));
    }

    @Test
    public void job3_aRevokedRefreshTokenEndsTheSessionAtTheLoginScreen() {
        shown.add(signInWithMicrosoft("bob@example.com"));
        // the refresh token was revoked on the server, and the access token has run out
        preferences().edit().putString("MSAL_REFRESH_TOKEN", "revoked-refresh-token")
                .putInt("MSAL_UPDATE_TIME", 0).apply();
        // Cleared so loginPageOpened counts only the screens this launch starts.
        shadowOf(app()).clearNextStartedActivities();

        shown.add(Robolectric.buildActivity(MainActivity_.class, launcher()).setup());
        // The session-expired toast comes first; the logout then clears the account type and
        // profile.
        waitFor("session expired", () -> app().getString(R.string.cd_session_expired).equals(ShadowToast.getTextOfLatestToast()));
        waitFor("logged out", () -> preferences().getString("LOGIN_ACCOUNT_TYPE", "").isEmpty());
        assertTrue(preferences().getString("CRADLE_USER_PROFILE", "").isEmpty());
        assertTrue("login page opened", loginPageOpened());
    }

    @Test
    public void job3_aForbiddenAnswerFromTheBackendEndsTheSessionAtTheLoginScreen() {
        MainActivity_ main = signedInSettings();
        // the organisation suspends the account: its calls answer 403 from now on
        BACKEND.setStatus("bob@example.com", "suspended");
        // The status is set before the tap, so the contact sync is the first request made while
        // the account is suspended.
        try {
            shadowOf(app()).clearNextStartedActivities();
            main.findViewById(R.id.layout_sync_contacts).performClick();
            waitFor("logged out", () -> preferences().getString("LOGIN_ACCOUNT_TYPE", "").isEmpty());
            assertTrue("login page opened", loginPageOpened());
        } finally {
            // Restored in finally, so a failed assertion cannot leave the account suspended for
            // later tests on the same backend.
            BACKEND.setStatus("bob@example.com", "active");
        }
    }

    /** Whether the login page is among the screens the app started. */
    private static boolean loginPageOpened() {
        boolean opened = false;
        // Reads the whole queue, emptying it, and ORs each match, so a login start anywhere in the
        // queue counts.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            opened |= next.getComponent() != null && next.getComponent().getClassName().equals(LoginActivity_.class.getName());
        }
        return opened;
    }

    @Test
    public void job4_logOutFromSettingsReturnsToLogin() {
        MainActivity_ main = signedInSettings();
        shadowOf(app()).clearNextStartedActivities();

        main.findViewById(R.id.layout_logout).performClick();
        // Waits for the app to start something after logout, then checks what logout cleared.
        // TWILIO_UPDATE_TIME's -1 default tells a reset to 0 apart from a missing key.
        waitFor("restart", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertTrue(preferences().getString("LOGIN_ACCOUNT_TYPE", "").isEmpty());
        assertTrue(preferences().getString("CRADLE_USER_PROFILE", "").isEmpty());
        assertEquals(0, preferences().getInt("TWILIO_UPDATE_TIME", -1));
        Intent restart = shadowOf(app()).getNextStartedActivity();
        // Logout restarts the home screen; building it from that intent must lead on to the login
        // screen, which startNext takes from the queue.
        assertEquals(MainActivity_.class.getName(), restart.getComponent().getClassName());
        shadowOf(app()).clearNextStartedActivities();
        shown.add(Robolectric.buildActivity(MainActivity_.class, restart).setup());
        startNext(LoginActivity_.class);
    }

    @Test
    public void job22_theFcmTokenIsRegisteredWithTwilioAndUnregisteredAtLogout() {
        // FCM hands the app its token, as it does on a new install
        Robolectric.buildService(FCMCallListenerService.class).create().get().onNewToken("fcm-token-22");
        // The token reached a fresh messaging service before sign-in, so its registration with
        // Twilio has to follow once the session starts.
        shown.add(signInWithMicrosoft("bob@example.com"));
        MainActivity_ main = home();
        waitFor("registered with Twilio", () -> twilioBindings().containsKey("fcm-token-22"));
        openSettings(main);
        main.findViewById(R.id.layout_logout).performClick();
        waitFor("unregistered at logout", () -> !twilioBindings().containsKey("fcm-token-22"));
    }

    /** The Twilio service's push bindings, by FCM token. */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, String> twilioBindings() {
        try {
            java.lang.reflect.Field bindings = com.twilio.voice.Voice.class.getDeclaredField("bindings");
            bindings.setAccessible(true);
            // Locks the map itself while copying, so the copy is not taken mid-update, and callers
            // test the copy.
            synchronized (bindings.get(null)) {
                return new java.util.HashMap<>((java.util.Map<String, String>) bindings.get(null));
            }
        } catch (ReflectiveOperationException e) {
            // A missing field or failed access fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    @Test
    public void job14_helpFromSettingsOpensTheWebPage() {
        shown.add(signInWithMicrosoft("bob@example.com"));
        MainActivity_ main = home();
        openSettings(main);
        // Cleared so the wait below ends only on the help page's start.
        shadowOf(app()).clearNextStartedActivities();

        main.findViewById(R.id.layout_help).performClick();
        waitFor("web page", () -> shadowOf(app()).peekNextStartedActivity() != null);
        WebActivity_ web = startNext(WebActivity_.class).get();
        WebView page = web.findViewById(R.id.webview);
        assertNotNull(page);
        // The web view's last loaded URL must be the Android app's help page.
        assertEquals("https://help.dialer.example/knowledge/android-app", shadowOf(page).getLastLoadedUrl());
    }
}
