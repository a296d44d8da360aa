/*
 * Dagger MembersInjector that fills five fields of a DialerFragment: panel helper, number
 * utilities, home page info service, logger and OAuth manager. The providers are kept from
 * construction. injectMembers fetches a value from each in turn and passes it to the matching
 * static setter. Each static setter writes one field and can be called without the rest.
 */
package cradle.android.io.cradle.ui.home.fragments;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.DialerPanelHelper;
import cradle.android.io.cradle.utils.NumberUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialerFragment_MembersInjector 
		implements MembersInjector<DialerFragment> {
  /**
   * Every provider is asked once per injectMembers call; instance sharing across fragments is
   * decided by the provider's binding.
   */
  private final Provider<DialerPanelHelper> dialerPanelHelperProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  public DialerFragment_MembersInjector(
      Provider<DialerPanelHelper> dialerPanelHelperProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<OAuthManager> oAuthManagerProvider) {  
    this.dialerPanelHelperProvider = dialerPanelHelperProvider;
    this.numberUtilsProvider = numberUtilsProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.loggerProvider = loggerProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<DialerFragment> create(
      Provider<DialerPanelHelper> dialerPanelHelperProvider,
      Provider<NumberUtils> numberUtilsProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<OAuthManager> oAuthManagerProvider) {  
    // Only captures the five providers for later use.
    return new DialerFragment_MembersInjector(dialerPanelHelperProvider, numberUtilsProvider, homePageInfoServiceProvider, loggerProvider, oAuthManagerProvider);
  }

  @Override
  public void injectMembers(DialerFragment instance) {  
    // Order is fixed: helper, utilities, home service, logger, OAuth manager. An exception from
    // one get leaves every later field unset.
    injectDialerPanelHelper(instance, dialerPanelHelperProvider.get());
    injectNumberUtils(instance, numberUtilsProvider.get());
    injectHomePageInfoService(instance, homePageInfoServiceProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  public static void injectDialerPanelHelper(
      DialerFragment instance, DialerPanelHelper dialerPanelHelper) {  
    // Plain field write, requiring the field to stay visible within this package.
    instance.dialerPanelHelper = dialerPanelHelper;
  }

  public static void injectNumberUtils(
      DialerFragment instance, NumberUtils numberUtils) {  
    instance.numberUtils = numberUtils;
  }

  public static void injectHomePageInfoService(
      DialerFragment instance, HomePageInfoService homePageInfoService) {  
    instance.homePageInfoService = homePageInfoService;
  }

  public static void injectLogger(
      DialerFragment instance, CDAppLogger logger) {  
    instance.logger = logger;
  }

  public static void injectOAuthManager(
      DialerFragment instance, OAuthManager oAuthManager) {  
    instance.oAuthManager = oAuthManager;
  }
}
