/*
 * Fills the encryptedPreferences field of a UserRoleView from its provider for Dagger's
 * MembersInjector contract. injectMembers fetches a value from the provider and delegates to the
 * static setter, which can also be called directly.
 */
package cradle.android.io.cradle.ui.home.contactlist;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRoleView_MembersInjector
    implements MembersInjector<UserRoleView>
{


    /**
     * Read on every injectMembers call; the injector holds no preference object of its own.
     */
    private final Provider<EncryptedPreferences> encryptedPreferencesProvider;


    public UserRoleView_MembersInjector(Provider<EncryptedPreferences> encryptedPreferencesProvider) {
        this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    }

    public static MembersInjector<UserRoleView> create(Provider<EncryptedPreferences> encryptedPreferencesProvider) {
        return new UserRoleView_MembersInjector(encryptedPreferencesProvider);
    }


    @Override
    public void injectMembers(UserRoleView instance) {
        // A null instance fails with a NullPointerException inside the setter; the provider is
        // consulted before that.
        injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
    }


    /**
     * Writes the field directly, so UserRoleView must keep it non-private and in this package for
     * the assignment to compile.
     */
    public static void injectEncryptedPreferences(UserRoleView instance, EncryptedPreferences encryptedPreferences) {
        instance.encryptedPreferences = encryptedPreferences;
    }

}
