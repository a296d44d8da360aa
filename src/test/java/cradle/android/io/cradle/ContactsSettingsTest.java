/*
 * Exercises the home screen's contacts and settings tabs and the country and ringtone pickers
 * under Robolectric. Two in-memory ContentProviders answer queries with fixed rows, one for device
 * contacts and one for system ringtones. A test registers a provider under its authority before
 * building the home screen, so the app's queries reach it. home signs in, opens the requested tab
 * and drains every activity started during setup, so later checks see only starts caused by the
 * test's own clicks. Picker results are passed back by hand: the picker is built from the captured
 * intent, used, and its result code and intent are given to the home screen through receiveResult.
 */
package cradle.android.io.cradle;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import cradle.android.io.cradle.service.pushnotification.FCMCallListenerService;
import cradle.android.io.cradle.ui.contactdetail.ContactDetailActivity_;
import cradle.android.io.cradle.ui.countryselect.CountrySelectActivity_;
import cradle.android.io.cradle.ui.home.MainActivity_;
import cradle.android.io.cradle.ui.home.PresenceSettingActivity_;
import cradle.android.io.cradle.ui.ringtone.RingtoneSelectActivity_;
import cradle.android.io.cradle.ui.webview.WebActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts tab, settings tab, country selection and ringtone selection. */
public class ContactsSettingsTest extends AppTestBase {

    /** The device's contacts provider: one contact with a phone number, e-mail and company. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Returning true tells the framework the provider is ready to serve queries.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Queries are told apart only by URI path: contacts, phone numbers, e-mails, and the
            // organization row for any other path.
            String path = uri.getPath();
            if (path.equals("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                // The contact row is returned only when the first selection argument, with %
                // removed, is a prefix of "1": "%1%" gives "1" and matches, while "%2%" gives "2"
                // and returns no rows. With null args the cursor is empty.
                if (args != null && "1".startsWith(args[0].replace("%", ""))) c.addRow(new Object[]{"1", "Hana Device", "1"});
                return c;
            }
            if (path.equals("/data/phones")) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.NUMBER});
                // The selection is ignored here and in the other data paths, so these rows come
                // back for any contact id.
                c.addRow(new Object[]{ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, "+6495552002"});
                return c;
            }
            if (path.equals("/data/emails")) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Email.DATA,
                        ContactsContract.CommonDataKinds.Email.TYPE});
                c.addRow(new Object[]{"hana@example.com", "1"});
                return c;
            }
            // Any other path, including the organization lookup, falls through to this one company
            // row with a null title.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Organization.COMPANY,
                    ContactsContract.CommonDataKinds.Organization.TITLE});
            c.addRow(new Object[]{"Harbour Co", null});
            return c;
        }

        /**
         * The provider only reads: writes change nothing, insert returns null and delete or update
         * report zero rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The system ringtones (MediaStore internal audio). */
    public static class SystemRingtones extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same four columns, but only paths under /internal get rows, so
            // any other query returns an empty cursor.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "uri", "title_key"});
            if (uri.getPath().startsWith("/internal")) {
                // Both rows share the base media URI. The ringtone test later expects the second
                // ringtone's stored URI to be this base followed by its id 2.
                c.addRow(new Object[]{1L, "Aurora", "content://media/internal/audio/media", "aurora"});
                c.addRow(new Object[]{2L, "Bells", "content://media/internal/audio/media", "bells"});
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Signs in, builds the home screen from the launcher intent, waits for its five tabs, selects
     * the requested tab, then waits until the view pager has actually moved there.
     */
    private static ActivityController<MainActivity_> home(String email, int tab) {
        signInWithMicrosoft(email);
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClass(app(), MainActivity_.class)).setup();
        TabLayout tabs = main.get().findViewById(R.id.sliding_tabs);
        waitFor("home tabs", () -> tabs.getTabCount() == 5);
        tabs.getTabAt(tab).select();
        waitFor("tab " + tab, () -> ((ViewPager) main.get().findViewById(R.id.viewpager)).getCurrentItem() == tab);
        // Empties both the plain-start queue and the start-for-result queue, so later getNext
        // calls return only what the test itself causes.
        while (shadowOf(app()).getNextStartedActivity() != null) { }
        while (shadowOf(main.get()).getNextStartedActivityForResult() != null) { }
        return main;
    }

    /**
     * Reads names only from rows currently attached to the RecyclerView and skips rows with no
     * name view, so a contact scrolled out of view would not be listed.
     */
    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.contact_list_item_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static View settingsRow(Activity main, int id) {
        return main.findViewById(id);
    }

    @Test
    public void contactsTabSyncsBackendAndDeviceContactsCreatesAndOpensOne() {
        // Registered under the contacts authority, with read permission granted, before the home
        // screen is built, so the contacts tab's queries reach this provider.
        Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity_ main = home("bob@example.com", 1).get();

        RecyclerView list = main.findViewById(R.id.contact_list);
        // Backend contacts and the device contact show up together once both sources have loaded.
        waitFor("backend pages and the device contact listed", () -> rowNames(list).containsAll(
                List.of("Dana Client", "Acme Ltd", "Eli Prospect", "Gus Customer", "Hana Device")));
        // A backend contact without a phone number must be left out of the list.
        assertTrue(!rowNames(list).contains("Fay Nophone"));
        assertEquals(View.GONE, main.findViewById(R.id.contact_list_empty).getVisibility());

        main.findViewById(R.id.new_contact_button).performClick();
        // The new-contact button starts an insert-for-result for a raw contact. The plain start
        // recorded alongside it is popped so it does not remain queued.
        ShadowActivity.IntentForResult insert = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.intent.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, insert.intent.getType());
        assertEquals(10003, insert.requestCode);

        // Tapping the device contact's row must open its detail screen, with the provider's _id
        // passed as contactId.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.contact_list_item_name);
            if (name.getText().toString().equals("Hana Device")) {
                list.getChildAt(i).findViewById(R.id.contact_item).performClick();
            }
        }
        // Idling the main looper lets the click's posted start run before startNext looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ContactDetailActivity_ detail = startNext(ContactDetailActivity_.class).get();
        assertEquals("1", detail.getIntent().getStringExtra("contactId"));
    }

    @Test
    public void settingsShowsProfileAndCountSyncsAndOpensItsScreens() {
        // The network is marked validated before the home screen is built, ahead of the sync
        // tapped below.
        setNetworkValidated(true);
        // Tab 4 is the settings tab.
        MainActivity_ main = home("bob@example.com", 4).get();
        TextView name = main.findViewById(R.id.txt_user_name);
        // The shown name must equal the stored display name; the length check rules out both being
        // blank.
        assertEquals(preferences().getString("CRADLE_DISPLAY_NAME", ""), name.getText().toString());
        assertTrue(name.getText().length() > 0);

        TextView count = main.findViewById(R.id.text_sync_contact);
        settingsRow(main, R.id.layout_sync_contacts).performClick();
        // The contacts tab beside the start tab already synced the four backend contacts.
        waitFor("sync toast", () -> main.getString(R.string.cd_no_contact_synced).equals(ShadowToast.getTextOfLatestToast()));
        // The count text is formatted with 4 as a long, matching the four backend contacts the
        // contacts tab already synced.
        assertEquals(main.getString(R.string.cd_sync_contacts, 4L), count.getText().toString());

        settingsRow(main, R.id.layout_presence).performClick();
        // startNext consumes each screen's start, so the check for the next row sees only its own
        // start.
        startNext(PresenceSettingActivity_.class);
        settingsRow(main, R.id.layout_help).performClick();
        assertEquals("https://help.dialer.example/knowledge/android-app",
                startNext(WebActivity_.class).get().getIntent().getStringExtra("url"));
        settingsRow(main, R.id.layout_legal).performClick();
        startNext(WebActivity_.class);
        settingsRow(main, R.id.layout_permission).performClick();
        // The permission row opens the system's app-details settings rather than an activity of
        // the app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(app()).getNextStartedActivity().getAction());
        settingsRow(main, R.id.layout_ringtone).performClick();
        startNext(RingtoneSelectActivity_.class);
    }

    @Test
    public void theCountryPickedInSettingsIsSavedAndUsedByTheDialer() {
        ActivityController<MainActivity_> controller = home("bob@example.com", 4);
        MainActivity_ main = controller.get();
        main.findViewById(R.id.layout_country).performClick();
        // The country row starts the picker for result. Its intent is kept for building the picker
        // and for receiveResult, and the duplicate plain start is drained.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(app()).getNextStartedActivity();
        CountrySelectActivity_ select = Robolectric.buildActivity(CountrySelectActivity_.class, pick).setup().get();
        ListView countries = select.findViewById(R.id.country_list);
        ((androidx.appcompat.widget.SearchView) select.findViewById(R.id.search_view)).setQuery("Fiji", false);
        // The search filters the adapter asynchronously, so the test waits until a single item
        // with code FJ is left.
        waitFor("Fiji found", () -> countries.getAdapter().getCount() == 1
                && "FJ".equals(((cradle.android.io.cradle.data.CountrySelect) countries.getAdapter().getItem(0)).getCode()));
        // Clicking row 0 with its own view counts as a tap on it, which must set the picker's
        // result and finish the picker.
        countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
        assertTrue(select.isFinishing());
        // Robolectric does not deliver activity results on its own, so the picker's result code
        // and intent are handed to the home screen here.
        shadowOf(main).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The choice is saved under the country preference and confirmed with a toast.
        assertEquals("FJ", preferences().getString("country", ""));
        assertEquals(main.getString(R.string.cd_country_setting_updated), ShadowToast.getTextOfLatestToast());

        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        // The keypad tab reads the saved country, so its selector must show FJ.
        waitFor("keypad shows FJ", () -> main.findViewById(R.id.country_selector_text) != null
                && "FJ".contentEquals(((TextView) main.findViewById(R.id.country_selector_text)).getText()));
    }

    @Test
    public void backingOutOfThePickersKeepsTheSavedCountryAndRingtone() {
        MainActivity_ main = home("bob@example.com", 4).get();
        // The stored country is read first, so it can be compared after backing out.
        String country = preferences().getString("country", "");
        main.findViewById(R.id.layout_country).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(app()).getNextStartedActivity();
        CountrySelectActivity_ select = Robolectric.buildActivity(CountrySelectActivity_.class, pick).setup().get();
        select.onBackPressed();
        // Backing out must give RESULT_CANCELED, and passing that result back must leave the
        // stored country unchanged.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        shadowOf(main).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(country, preferences().getString("country", ""));

        main.findViewById(R.id.layout_ringtone).performClick();
        RingtoneSelectActivity_ ringtones = startNext(RingtoneSelectActivity_.class).get();
        ringtones.onBackPressed();
        assertTrue(ringtones.isFinishing());
        // Leaving the ringtone picker without a choice must leave RING_TONE unset.
        assertEquals("", preferences().getString("RING_TONE", ""));
    }

    @Test
    public void theRingtonePickedIsStoredAndRingsForAnIncomingCall() {
        // Registered under the media authority, so the picker's ringtone query reaches this
        // provider's internal rows.
        Robolectric.buildContentProvider(SystemRingtones.class).create("media");
        MainActivity_ main = home("bob@example.com", 4).get();
        main.findViewById(R.id.layout_ringtone).performClick();
        RingtoneSelectActivity_ ringtones = startNext(RingtoneSelectActivity_.class).get();
        ListView list = ringtones.findViewById(R.id.ringtone_list);
        // Three rows: a default entry first, then the provider's two ringtones, so position 1 is
        // the first provider row.
        waitFor("Default and both system ringtones", () -> list.getAdapter().getCount() == 3);
        assertEquals("Aurora", ((cradle.android.io.cradle.data.RingtoneSelect) list.getAdapter().getItem(1)).getName());
        Uri bells = Uri.parse("content://media/internal/audio/media/2");
        // ShadowMediaPlayer needs media info registered for a data source before playing it: a
        // 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ringtones, bells), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Position 2 is the second provider ringtone, whose URI is built above.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        ringtones.onBackPressed();
        assertTrue(ringtones.isFinishing());
        // The stored value must be the chosen ringtone's full URI.
        assertEquals(bells.toString(), preferences().getString("RING_TONE", ""));

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener records every media player made from now on, so the one ringing for
        // the call can be found.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The keyguard is locked and the microphone permission granted for the incoming-call path.
        // Emptying the started-service queue makes runStartedServices run only what the push
        // starts.
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        while (shadowOf(app()).getNextStartedService() != null) { }
        // A Twilio voice push is handed straight to a freshly created messaging service.
        Robolectric.buildService(FCMCallListenerService.class).create().get()
                .onMessageReceived(twilioPush("twilio.voice.call", "CA-ring"));
        // runStartedServices is joined with &&, so a poll passes only when it returns true. Every
        // poll runs newly started services before looking for a started player on the chosen
        // ringtone.
        waitFor("the chosen ringtone ringing", () -> runStartedServices() && players.stream().anyMatch(p ->
                DataSource.toDataSource(app(), bells).equals(p.getDataSource())
                        && p.getState() == ShadowMediaPlayer.State.STARTED));
        // setCreateListener is static, so the listener is cleared to stop it recording players in
        // later tests.
        ShadowMediaPlayer.setCreateListener(null);
    }
}
