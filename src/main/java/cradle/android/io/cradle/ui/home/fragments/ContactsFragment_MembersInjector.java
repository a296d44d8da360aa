/*
 * Dagger MembersInjector that fills four fields of a ContactsFragment: logger, home page info
 * service, view-model factory and encrypted preferences. The constructor and create only store the
 * providers. injectMembers asks each provider for a value, in field order, and passes it to the
 * matching static setter. The static setters can also be called on their own to set a single
 * field.
 */
package cradle.android.io.cradle.ui.home.fragments;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.viewmodel.CradleVMFactory;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector 
		implements MembersInjector<ContactsFragment> {
  /**
   * Each provider is queried on every injectMembers call, so whether fragments share an instance
   * depends on how the provider is bound.
   */
  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<CradleVMFactory> cradleVMFactoryProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  public ContactsFragment_MembersInjector(
      Provider<CDAppLogger> loggerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CradleVMFactory> cradleVMFactoryProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {  
    this.loggerProvider = loggerProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.cradleVMFactoryProvider = cradleVMFactoryProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<CDAppLogger> loggerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CradleVMFactory> cradleVMFactoryProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {  
    // Same as the constructor; it only stores the four providers, so nothing is fetched until
    // injectMembers runs.
    return new ContactsFragment_MembersInjector(loggerProvider, homePageInfoServiceProvider, cradleVMFactoryProvider, encryptedPreferencesProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {  
    // Fields are assigned strictly in this order; if a provider's get throws, the fields after it
    // stay unassigned.
    injectLogger(instance, loggerProvider.get());
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
    injectCradleVMFactory(instance, cradleVMFactoryProvider.get());
    injectEncryptedPreferences(instance, encryptedPreferencesProvider.get());
  }

  public static void injectLogger(
      ContactsFragment instance, CDAppLogger logger) {  
    // A direct field write, so the field must remain visible to this class within the package.
    instance.logger = logger;
  }

  public static void injectHomePageInfoService(
      ContactsFragment instance, HomePageInfoService homePageInfoService) {  
    instance.homePageInfoService = homePageInfoService;
  }

  public static void injectCradleVMFactory(
      ContactsFragment instance, CradleVMFactory cradleVMFactory) {  
    instance.cradleVMFactory = cradleVMFactory;
  }

  /**
   * Stores the value under the field name encryptedPreferences; the type EncryptedPreferences is taken as it stands.
   */
  public static void injectEncryptedPreferences(
      ContactsFragment instance, EncryptedPreferences encryptedPreferences) {  
    instance.encryptedPreferences = encryptedPreferences;
  }
}
