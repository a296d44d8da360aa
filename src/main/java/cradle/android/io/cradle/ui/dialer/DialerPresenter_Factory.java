/*
 * Builds DialerPresenter objects for Dagger from a HomePageInfoService provider and an EventBus
 * provider. get() asks both providers and passes the results to newInstance, which calls the
 * constructor, so each get() returns a new presenter. newInstance can also be called directly with
 * ready-made objects.
 */
package cradle.android.io.cradle.ui.dialer;

import cradle.android.io.cradle.api.HomePageInfoService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DialerPresenter_Factory implements Provider<DialerPresenter> {
  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public DialerPresenter_Factory(Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static shortcut that only calls the constructor.
   */
  public static DialerPresenter_Factory create(
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new DialerPresenter_Factory(homePageInfoServiceProvider, eventBusProvider);
  }

  public static DialerPresenter newInstance(HomePageInfoService homePageInfoService,
      EventBus eventBus) {
    return new DialerPresenter(homePageInfoService, eventBus);
  }

  @Override
  public DialerPresenter get() {
    return newInstance(homePageInfoServiceProvider.get(), eventBusProvider.get());
  }
}
