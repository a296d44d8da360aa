/*
 * Launches MainActivity_ under Robolectric with a launcher intent and checks where the app goes.
 * With no signed-in user, the next started activity should be LoginActivity_. After
 * signInWithMicrosoft, the home screen's sliding_tabs TabLayout should end up with five tabs.
 */
package cradle.android.io.cradle;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import cradle.android.io.cradle.ui.home.MainActivity_;
import cradle.android.io.cradle.ui.login.LoginActivity_;

import static org.junit.Assert.assertEquals;

/** The app starts from the launcher; with no user it opens the login screen, else the home tabs. */
public class StartTest extends AppTestBase {
    /**
     * Builds the intent a home-screen launch sends (MAIN action, LAUNCHER category), aimed
     * explicitly at MainActivity_.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), MainActivity_.class);
    }

    @Test
    public void withNoUserTheLoginScreenOpens() {
        Robolectric.buildActivity(MainActivity_.class, launcher()).setup();
        startNext(LoginActivity_.class);
    }

    @Test
    public void aSignedInUserSeesTheFiveHomeTabs() {
        signInWithMicrosoft("bob@example.com");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, launcher()).setup().get();
        // Waits for the count to reach five before the assertion below reads it.
        waitFor("home tabs", () -> ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabCount() == 5);
        assertEquals(5, ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabCount());
    }
}
