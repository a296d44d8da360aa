/*
 * Dagger factory that constructs MSALService with no lazy wrapping, so both dependencies are
 * concrete by the time the constructor runs.
 */
package cradle.android.io.cradle.service;

import cradle.android.io.cradle.utils.CDAppLogger;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Provider;

/**
 * Builds MSALService from an encrypted-preferences provider, typed as `EncryptedPreferences`, and a logger provider.
 * Both are resolved on every call to get().
 */
public final class MSALService_Factory implements Provider<MSALService> {
  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<CDAppLogger> appLoggerProvider;

  public MSALService_Factory(Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<CDAppLogger> appLoggerProvider) {
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public MSALService get() {
    // Each call builds a new MSALService; the preferences provider is asked before the logger
    // provider.
    return newInstance(encryptedPreferencesProvider.get(), appLoggerProvider.get());
  }

  public static MSALService_Factory create(
      Provider<EncryptedPreferences> encryptedPreferencesProvider, Provider<CDAppLogger> appLoggerProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new MSALService_Factory(encryptedPreferencesProvider, appLoggerProvider);
  }

  public static MSALService newInstance(EncryptedPreferences encryptedPreferences, CDAppLogger appLogger) {
    // Callers that already hold both values can build the service without providers; the argument
    // order must match MSALService's constructor.
    return new MSALService(encryptedPreferences, appLogger);
  }
}
