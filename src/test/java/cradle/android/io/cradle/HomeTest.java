/*
 * Drives the home screen under Robolectric: its five tabs, the recent conversation list and its
 * offline banner, search across calls, contacts and team members, the team list, and the presence
 * screen. Firestore documents for conversations and organisation users are written the way the
 * server writes them, then read back to check what the app stored. launchMain builds the activity,
 * waits until the tabs and pager are ready, and seeds both users as available. The main and
 * mainController fields are set there and used by every test after that call. Views are located by
 * walking the view tree for visible text, or by binding rows through a list's own adapter.
 */
package cradle.android.io.cradle;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cradle.android.io.cradle.ui.home.MainActivity_;
import cradle.android.io.cradle.ui.home.PresenceSettingActivity_;
import cradle.android.io.cradle.ui.incall.InCallActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs, recent conversations, search, the team directory and the presence screen. */
public class HomeTest extends AppTestBase {
    /**
     * Set by launchMain. Tests that use it must launch first, or it stays null.
     */
    private MainActivity_ main;
    /**
     * Kept so a test can take the home screen through pause and resume.
     */
    private ActivityController<MainActivity_> mainController;

    @Before
    public void online() {
        // Starts every test online. The banner test turns the network off part way through.
        setNetworkValidated(true);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
    }

    @Test
    public void switchingTabsChangesTitleIconAndSearchHint() {
        // openHome signs in before launching, so the tabs belong to a signed-in user.
        openHome();
        TabLayout tabs = main.findViewById(R.id.sliding_tabs);
        String[] titles = {"Recent", "Contacts", "Keypad", "Team", "Settings"};
        // Checks each tab's label and icon. titleId maps positions 0 to 4 to their title strings.
        for (int i = 0; i < 5; i++) {
            assertEquals(app().getString(titleId(i)), tabs.getTabAt(i).getText().toString());
            assertNotNull(titles[i] + " icon", tabs.getTabAt(i).getIcon());
        }
        TextView title = main.findViewById(R.id.toolbar_title);
        TextView hint = main.findViewById(R.id.hint_text);

        tabs.getTabAt(1).view.performClick();
        // Tab changes post their work to the main looper, so it is run before the title and hint
        // are read.
        idle();
        assertEquals(app().getString(R.string.cd_tab_title_contacts), title.getText().toString());
        assertEquals(app().getString(R.string.cd_hint_search_tab_contacts), hint.getText().toString());

        tabs.getTabAt(3).view.performClick();
        idle();
        assertEquals(app().getString(R.string.cd_tab_title_team), title.getText().toString());
        assertEquals(app().getString(R.string.cd_hint_search_tab_team), hint.getText().toString());
        // Search stays visible on the team tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_search).getVisibility());

        tabs.getTabAt(2).view.performClick();
        idle();
        // The keypad tab hides the search area.
        assertEquals(View.GONE, main.findViewById(R.id.layout_search).getVisibility());

        tabs.getTabAt(0).view.performClick();
        idle();
        assertEquals(app().getString(R.string.cd_tab_title_recent), title.getText().toString());
        assertEquals(app().getString(R.string.cd_hint_search_tab_calls), hint.getText().toString());
    }

    @Test
    public void teamShowsPresenceAndRolesAndTappingAMemberCallsThem() {
        openHome();
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(3).view.performClick();
        idle();
        RecyclerView team = main.findViewById(R.id.team_list);
        // Team rows come from asynchronous data, so the test polls the visible texts of the list.
        waitFor("team members", () -> texts(team).contains("Alice Admin"));
        View alice = rowWithText(team, "Alice Admin");
        // A border width above zero shows the member's presence has been drawn.
        assertTrue("presence border drawn", ((CircleImageView) alice.findViewById(R.id.team_avatar)).getBorderWidth() > 0);
        // Accepts either role text, since only one badge is required.
        assertTrue("role badges for Alice: " + texts(alice), texts(alice).contains("Admin") || texts(alice).contains("Sales"));

        alice.findViewById(R.id.team_item).performClick();
        // Advances the main looper's clock by 300 ms so that delayed work posted by the tap runs
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertNotNull("a call was started", call);
        assertEquals(InCallActivity_.class.getName(), call.getComponent().getClassName());
        // The extras' string form must contain "client:alice". Putting the extras in the message
        // makes a failure show what was sent.
        assertTrue(String.valueOf(call.getExtras()), String.valueOf(call.getExtras()).contains("client:alice"));
    }

    @Test
    public void choosingAPresenceWritesItToFirestore() {
        openHome();
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(4).view.performClick();
        idle();
        main.findViewById(R.id.layout_presence).performClick();
        idle();
        // The settings row opens the presence screen for a result, so the intent is taken from the
        // for-result queue.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PresenceSettingActivity_.class.getName(), open.getComponent().getClassName());
        PresenceSettingActivity_ screen = Robolectric.buildActivity(PresenceSettingActivity_.class, open).setup().get();
        assertEquals(app().getString(R.string.cd_title_status),
                ((Toolbar) screen.findViewById(R.id.presence_toolbar)).getTitle().toString());
        ((View) findByText(screen.getWindow().getDecorView(), "Busy").getParent()).performClick();
        // Picking a presence finishes the screen straight away, inside the click.
        assertTrue(screen.isFinishing());
        // The result is delivered to the home screen by hand, and the home screen then writes the
        // choice.
        shadowOf(main).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // firestoreUser returns an empty map for a missing document, so this condition is false
        // rather than throwing until the write lands.
        waitFor("presence busy in Firestore", () -> "busy".equals(firestoreUser("1002").get("presence")));
    }


    @Test
    public void recentListsTheStoresConversationsNewestFirstWithContactNamesAndTheOfflineBanner() {
        signInWithMicrosoft("bob@example.com");
        // The calls are logged before launch, so the list loads them on its first read.
        serverLogsThreeCalls();
        launchMain();
        RecyclerView recent = main.findViewById(R.id.conversation_list);
        // the list shows as soon as it holds calls
        waitFor("calls in the list", () -> recent.getAdapter().getItemCount() >= 3);
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());
        // newest first: a number, then Alice from the team, then Dana's number named from the contacts
        waitFor("recent conversations", () -> {
            List<String> shown = texts(recent);
            // indexOf greater than 0 means a row comes before the team member's, the newest
            // unknown number. The contact's name must come after the team member, as the oldest
            // call.
            return shown.indexOf("Alice Admin") > 0 && shown.indexOf("Dana Client") > shown.indexOf("Alice Admin");
        });

        // the network drops: the banner shows when the screen comes back
        TextView banner = (TextView) findByText(main.getWindow().getDecorView(), main.getString(R.string.cd_error_no_internet));
        assertEquals(View.GONE, banner.getVisibility());
        setNetworkValidated(false);
        // The banner state is read on resume, so pause and resume stand for leaving and returning
        // to the screen.
        mainController.pause().resume();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void searchFindsRecentCallsAndContactsAndTeamMembersOnTheTeamTab() {
        signInWithMicrosoft("bob@example.com");
        serverLogsThreeCalls();
        // The contact is saved with an empty name and a number only. It is removed in the finally
        // block.
        String namelessUuid = saveBackendContact("", "+6495551777");
        try {
            launchMain();
            RecyclerView results = main.findViewById(R.id.search_conversation_view);
            androidx.appcompat.widget.SearchView search = main.findViewById(R.id.search_view);

            // part of Dana's number: the "Recent" header and the call, then the "Contacts" header and Dana
            waitFor("recent call and contact found", () -> {
                // The query is cleared first, so each retry is a real change of text.
                search.setQuery("", false);
                search.setQuery("5551001", false);
                // Advances the looper's clock 600 ms so the search's posted work can run before
                // the rows are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                // The adapter's view types are compared in order. Positions 1 and 3 hold the
                // matched call and the matched contact, as the checks below rely on.
                return rowTypes(results).equals(java.util.Arrays.asList(3, 6, 2, 1));
            });
            assertTrue(texts(boundRow(results, 1)).contains("Dana Client"));
            assertTrue(texts(boundRow(results, 3)).contains("Dana Client"));

            // a contact saved with a number and no name is found by its number too
            waitFor("nameless contact found", () -> {
                search.setQuery("", false);
                search.setQuery("5551777", false);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                // Only two rows are expected, so the nameless contact is found on its number
                // alone.
                return rowTypes(results).equals(java.util.Arrays.asList(2, 1));
            });

            ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(3).view.performClick();
            idle();
            // On the team tab the same search box returns a single team-member row.
            search.setQuery("alice", false);
            waitFor("team member found", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                return rowTypes(results).equals(java.util.Collections.singletonList(7))
                        && texts(boundRow(results, 0)).contains("Alice Admin");
            });
        } finally {
            // Removes the nameless contact whether or not the test passes.
            BACKEND.removeContact(namelessUuid);
        }
    }

    /** The list's own adapter binds the row at the position, as the RecyclerView does on screen. */
    private static View boundRow(RecyclerView list, int position) {
        // Creates and binds a fresh holder, so the row's content does not depend on what the
        // RecyclerView has laid out.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Lists the adapter's view type for every position, not only those laid out, as a summary of
     * the search results.
     */
    private static List<Integer> rowTypes(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) types.add(list.getAdapter().getItemViewType(i));
        return types;
    }

    // ---- host helpers ----

    private void openHome() {
        // Signs in before the home screen is built, so its tabs load for that user.
        signInWithMicrosoft("bob@example.com");
        launchMain();
    }

    private void launchMain() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), MainActivity_.class);
        // setup() takes the activity through create, start and resume before the fields are read.
        mainController = Robolectric.buildActivity(MainActivity_.class, launcher).setup();
        main = mainController.get();
        // Waits for all five tabs and the pager's adapter, since the tests click tabs and read
        // their fragments.
        waitFor("home tabs", () -> ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabCount() == 5
                && ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter() != null);
        // Seeds both organisation users as available after launch. The presence test later expects
        // user 1002 to change to busy.
        orgUser("1001", "available");
        orgUser("1002", "available");
        idle();
    }

    private static int titleId(int i) {
        // A new array on every call. An index outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return new int[]{R.string.cd_tab_title_recent, R.string.cd_tab_title_contacts, R.string.cd_tab_title_keypad,
                R.string.cd_tab_title_team, R.string.cd_tab_title_settings}[i];
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FirebaseFirestore firestore() {
        return FirebaseFirestore.getInstance(FirebaseApp.getInstance("firestore"));
    }

    /**
     * Builds an otherParty map with a type plus one key for it, e.g. a number or a user id.
     */
    private static Map<String, Object> party(String type, String key, Object value) {
        Map<String, Object> otherParty = new HashMap<>();
        otherParty.put("type", type);
        otherParty.put(key, value);
        return otherParty;
    }

    /** Dana's number an hour ago, Alice from the team ten minutes ago, an unknown number a minute ago. */
    private static void serverLogsThreeCalls() {
        // 3 600 seconds before now, an hour ago. conv-team is 600 seconds ago and conv-new 60, so
        // newest first gives conv-new, conv-team, conv-old.
        serverLogsConversation("conv-old", party("number", "number", "6495551001"), 3_600);
        serverLogsConversation("conv-team", party("team", "userId", 1001L), 600);
        serverLogsConversation("conv-new", party("number", "number", "6495557777"), 60);
    }

    /** Puts a call into the signed-in user's Firestore log the way the server does, seconds ago. */
    private static void serverLogsConversation(String uuid, Map<String, Object> otherParty, long secondsAgo) {
        // secondsAgo times 1000 turns seconds into milliseconds, e.g. 600 becomes 600 000 ms, ten
        // minutes before now.
        Timestamp at = new Timestamp(new java.util.Date(System.currentTimeMillis() - secondsAgo * 1000));
        Map<String, Object> doc = new HashMap<>();
        doc.put("uuid", uuid);
        doc.put("otherParty", otherParty);
        doc.put("status", "answered");
        doc.put("callAt", at);
        doc.put("updatedAt", at);
        // the app's own store settings, which can't change once the store is in use
        firestore().setFirestoreSettings(new FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false).build());
        firestore().collection("organizations/org-1/users/1002/conversations").document(uuid).set(doc);
    }

    /** The server's document for an organisation user. */
    private static void orgUser(String id, String presence) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("presence", presence);
        // set replaces the whole user document, leaving only the presence field.
        firestore().collection("organizations/org-1/users").document(id).set(doc);
    }

    private static Map<String, Object> firestoreUser(String id) {
        // getResult is read at once, so this relies on the read having completed. The waitFor
        // callers retry the condition.
        Map<String, Object> data = firestore().collection("organizations/org-1/users").document(id).get()
                .getResult().getData();
        return data == null ? new HashMap<>() : data;
    }

    /**
     * Gathers the visible text of a view and all its visible descendants, in depth-first order.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden rows and
        // sections add no text.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Looks only at the rows the RecyclerView has laid out as children, unlike boundRow.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The failure message lists every visible text in the list to show what was there.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /**
     * Returns the first view in depth-first order whose text equals the string. Visibility is not
     * checked.
     */
    private static View findByText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findByText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        // Null when no view in the tree matches.
        return null;
    }
}
