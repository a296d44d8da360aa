/*
 * Fills the encryptedPreferences field of a TeamItemView with the object its provider returns,
 * following Dagger's MembersInjector contract. create and the public constructor both build the
 * injector around the provider, and injectMembers delegates to the static setter.
 */
package cradle.android.io.cradle.ui.home.contactlist;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamItemView_MembersInjector
    implements MembersInjector<TeamItemView>
{


    /**
     * Queried once per injectMembers call rather than once at construction.
     */
    private final Provider<EncryptedPreferences> encryptedPreferencesProvider;


    public TeamItemView_MembersInjector(Provider<EncryptedPreferences> encryptedPreferencesProvider) {
        this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    }

    public static MembersInjector<TeamItemView> create(Provider<EncryptedPreferences> encryptedPreferencesProvider) {
        return new TeamItemView_MembersInjector(encryptedPreferencesProvider);
    }


    @Override
    public void injectMembers(TeamItemView instance) {
        // Each call fetches from the provider anew; whether that yields the same object each time
        // depends on the provider.
        injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
    }


    /**
     * Assigns the field directly, so it must not be private and the instance must be non-null.
     */
    public static void injectEncryptedPreferences(TeamItemView instance, EncryptedPreferences encryptedPreferences) {
        instance.encryptedPreferences = encryptedPreferences;
    }

}
