/*
 * Creates CountrySelectPresenter objects for Dagger from a HomePageInfoService provider and a
 * CDAppLogger provider. Each get call pulls a value from both providers and builds a new presenter
 * through newInstance, so this factory keeps no presenter of its own.
 */
package cradle.android.io.cradle.ui.countryselect;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.utils.CDAppLogger;

import javax.inject.Provider;

public final class CountrySelectPresenter_Factory implements Provider<CountrySelectPresenter> {
  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<CDAppLogger> appLoggerProvider;

  public CountrySelectPresenter_Factory(Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CDAppLogger> appLoggerProvider) {
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public CountrySelectPresenter get() {
    return newInstance(homePageInfoServiceProvider.get(), appLoggerProvider.get());
  }

  public static CountrySelectPresenter_Factory create(
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CDAppLogger> appLoggerProvider) {
    return new CountrySelectPresenter_Factory(homePageInfoServiceProvider, appLoggerProvider);
  }

  /**
   * Can be used without providers, when both dependencies are already at hand.
   */
  public static CountrySelectPresenter newInstance(HomePageInfoService homePageInfoService,
      CDAppLogger appLogger) {
    return new CountrySelectPresenter(homePageInfoService, appLogger);
  }
}
