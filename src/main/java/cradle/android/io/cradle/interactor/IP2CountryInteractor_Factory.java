/*
 * Builds IP2CountryInteractor instances, passing the country API service and the encrypted
 * preferences as Lazy handles and the Context as a direct value. The Context provider runs on
 * every get, while the other two run only when a new interactor first calls get on its Lazy. The
 * factory itself holds only providers and returns a new interactor each time.
 */
package cradle.android.io.cradle.interactor;

import android.content.Context;

import cradle.android.io.cradle.api.CountryAPIService;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class IP2CountryInteractor_Factory implements Provider<IP2CountryInteractor> {
  private final Provider<CountryAPIService> countryAPIServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Holds the binding of type EncryptedPreferences, named here as the encrypted preferences.
   */
  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  public IP2CountryInteractor_Factory(Provider<CountryAPIService> countryAPIServiceProvider,
      Provider<Context> contextProvider, Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    this.countryAPIServiceProvider = countryAPIServiceProvider;
    this.contextProvider = contextProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  @Override
  public IP2CountryInteractor get() {
    // Argument order matches the constructor: service, context, then preferences. Each
    // DoubleCheck.lazy wrapper is new for each interactor, so two interactors resolve their own
    // values unless the bound providers are scoped.
    return newInstance(DoubleCheck.lazy(countryAPIServiceProvider), contextProvider.get(), DoubleCheck
        .lazy(encryptedPreferencesProvider));
  }

  public static IP2CountryInteractor_Factory create(
      Provider<CountryAPIService> countryAPIServiceProvider, Provider<Context> contextProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    return new IP2CountryInteractor_Factory(countryAPIServiceProvider, contextProvider,
        encryptedPreferencesProvider);
  }

  public static IP2CountryInteractor newInstance(Lazy<CountryAPIService> countryAPIService,
      Context context, Lazy<EncryptedPreferences> encryptedPreferences) {
    return new IP2CountryInteractor(countryAPIService, context, encryptedPreferences);
  }
}
