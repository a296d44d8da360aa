/*
 * Dagger MembersInjector that sets four fields of a ConversationFragment: the Firestore helper,
 * logger, view-model factory and home page info service. The providers are stored at construction.
 * injectMembers assigns the fields in that order, and the logger, factory and home service are
 * fetched at once. The static setters write single fields directly and can be used apart from
 * injectMembers.
 */
package cradle.android.io.cradle.ui.home.fragments;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.viewmodel.CradleVMFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ConversationFragment_MembersInjector 
		implements MembersInjector<ConversationFragment> {
  /**
   * The Lazy built from this provider by DoubleCheck.lazy calls the provider on the first get and
   * returns that same value on later calls from that Lazy.
   */
  private final Provider<CradleFirestore> cradleFirestoreProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<CradleVMFactory> cradleVMFactoryProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  public ConversationFragment_MembersInjector(
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<CradleVMFactory> cradleVMFactoryProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider) {  
    this.cradleFirestoreProvider = cradleFirestoreProvider;
    this.loggerProvider = loggerProvider;
    this.cradleVMFactoryProvider = cradleVMFactoryProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
  }

  public static MembersInjector<ConversationFragment> create(
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<CradleVMFactory> cradleVMFactoryProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider) {  
    // Only captures the providers; nothing is resolved here.
    return new ConversationFragment_MembersInjector(cradleFirestoreProvider, loggerProvider, cradleVMFactoryProvider, homePageInfoServiceProvider);
  }

  @Override
  public void injectMembers(ConversationFragment instance) {  
    // The Firestore provider is wrapped by DoubleCheck.lazy into the Lazy field type instead of calling get()
    // here, unlike the other three fields.
    injectCradleFirestore(instance, DoubleCheck.lazy(cradleFirestoreProvider));
    // A failure in any get here leaves the remaining fields unassigned, while the Firestore field
    // has already been set.
    injectLogger(instance, loggerProvider.get());
    injectCradleVMFactory(instance, cradleVMFactoryProvider.get());
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
  }

  public static void injectCradleFirestore(
      ConversationFragment instance, Lazy<CradleFirestore> cradleFirestore) {  
    // The fragment receives the Lazy wrapper itself and must call get to obtain the value.
    instance.cradleFirestore = cradleFirestore;
  }

  public static void injectLogger(
      ConversationFragment instance, CDAppLogger logger) {  
    instance.logger = logger;
  }

  public static void injectCradleVMFactory(
      ConversationFragment instance, CradleVMFactory cradleVMFactory) {  
    instance.cradleVMFactory = cradleVMFactory;
  }

  public static void injectHomePageInfoService(
      ConversationFragment instance, HomePageInfoService homePageInfoService) {  
    // Direct assignment, so the field has to stay accessible from this package.
    instance.homePageInfoService = homePageInfoService;
  }
}
