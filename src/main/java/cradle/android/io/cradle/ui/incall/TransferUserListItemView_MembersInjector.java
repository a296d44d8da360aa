/*
 * Dagger member injector that sets a TransferUserListItemView's encryptedPreferences field from a
 * Provider, calling get each time injectMembers runs.
 */
package cradle.android.io.cradle.ui.incall;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferUserListItemView_MembersInjector implements MembersInjector<TransferUserListItemView> {
  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  public TransferUserListItemView_MembersInjector(Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  public static MembersInjector<TransferUserListItemView> create(Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    return new TransferUserListItemView_MembersInjector(encryptedPreferencesProvider);
  }

  @Override
  public void injectMembers(TransferUserListItemView instance) {
    // A new get per injection, so each injected view receives whatever the provider returns at
    // that moment.
    injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
  }

  public static void injectEncryptedPreferences(TransferUserListItemView instance,
      EncryptedPreferences encryptedPreferences) {
    instance.encryptedPreferences = encryptedPreferences;
  }
}
