/*
 * Starts the backend once, when the class is initialised, and publishes its address as system
 * properties the app reads. The single test then walks the launch: it builds each activity the
 * previous one started, idles the main looper after each one, and treats the last one built as the
 * visible screen. That screen's view tree is printed as text and drawn into a PNG file.
 */
package cradle.android.io.cradle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import cradle.android.io.cradle.ui.home.MainActivity_;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as Android would start it from the launcher.
 * It does the host's part only: starts the backend stand-in on this machine and points the app at it,
 * lets Robolectric create the application from the manifest, launches MainActivity_ with the launcher
 * intent, follows the activities the app itself starts, prints what the screen shows and saves a
 * screenshot. Run: mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    /**
     * Shared by the whole class; set in the static block and stopped at the end of start().
     */
    static final BackendServer BACKEND;

    static {
        try {
            BACKEND = new BackendServer();
            // 0 is passed to start, and the returned URL becomes the base the app's requests are
            // built on.
            String url = BACKEND.start(0);
            System.setProperty("cradle.base.url", url);
            // The ip2country path is appended straight to the returned URL, so both properties
            // point into the same server.
            System.setProperty("cradle.ip2country.url", url + "ip2country/");
        } catch (Exception e) {
            // Any failure aborts class initialisation, so the test fails at once instead of
            // running with no server behind it.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity_.class);
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // launcher start would.
        Activity shown = Robolectric.buildActivity(MainActivity_.class, launch).setup().get();
        // Runs the work the activity posted while starting, so any screen it launches is queued
        // before the loop looks.
        shadowOf(Looper.getMainLooper()).idle();
        // At most five hops, so screens that keep starting each other cannot loop forever. For
        // example, a launch that starts one further screen, which itself starts nothing, ends on
        // the second pass with that screen shown.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component, such as an implicit system action, cannot be built as
            // a class here, so the walk stops at the screen before it.
            if (next == null || next.getComponent() == null) break;
            // asSubclass throws if the named class is not an Activity, failing the run rather than
            // building something else.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== on screen: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView(), "");
        // The folder can be changed with the screenshot.dir system property.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png");
        out.getParentFile().mkdirs();
        View root = shown.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi's factor of two, so the
        // drawing matches the qualifier's screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
        BACKEND.stop();
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped along with all their children, so only what a
        // user could see is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over the hint; the hint is printed, in brackets, only when the text is
            // empty.
            if (text != null && text.length() > 0) System.out.println(indent + text);
            else if (hint != null && hint.length() > 0) System.out.println(indent + "[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children keep the same indent, so the output is a flat list in layout order.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
