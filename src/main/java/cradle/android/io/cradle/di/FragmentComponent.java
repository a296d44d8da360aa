/*
 * Dagger subcomponent that injects the @Inject members of the five home-screen fragments, using
 * the bindings in FragmentModule.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.ui.home.fragments.ContactsFragment;
import cradle.android.io.cradle.ui.home.fragments.ConversationFragment;
import cradle.android.io.cradle.ui.home.fragments.DialerFragment;
import cradle.android.io.cradle.ui.home.fragments.SettingsFragment;
import cradle.android.io.cradle.ui.home.fragments.TeamFragment;

import dagger.Subcomponent;

/**
 * Defines which fragments we can inject into using {@link FragmentModule}
 */

@Subcomponent(modules = {FragmentModule.class})
public interface FragmentComponent {

    // Dagger generates one members-injection method per overload, so a new fragment type needs its
    // own overload here before its fields can be injected.
    void inject(ContactsFragment contactsFragment);

    void inject(ConversationFragment conversationFragment);

    void inject(DialerFragment dialerFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(TeamFragment teamFragment);
}
