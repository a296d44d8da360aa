package cradle.android.io.cradle.ui.home.contactlist;

import d.e.a.a.a;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRoleView_MembersInjector
    implements MembersInjector<UserRoleView>
{


    private final Provider<a> encryptedPreferencesProvider;


    public UserRoleView_MembersInjector(Provider<a> encryptedPreferencesProvider) {
        this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    }

    /**
     * Wraps the provider; the returned injector can fill any number of role views.
     */
    public static MembersInjector<UserRoleView> create(Provider<a> encryptedPreferencesProvider) {
        return new UserRoleView_MembersInjector(encryptedPreferencesProvider);
    }


    @Override
    public void injectMembers(UserRoleView instance) {
        // Fetches a value from the provider on each call; whether views share one value depends on
        // the provider's scope.
        injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
    }


    public static void injectEncryptedPreferences(UserRoleView instance, a encryptedPreferences) {
        // Direct field assignment, so encryptedPreferences must stay accessible from this package.
        instance.encryptedPreferences = encryptedPreferences;
    }

}
