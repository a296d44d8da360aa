/*
 * Creates InBoundPresenter instances for Dagger as a Provider. It stores Providers for an
 * EventBus, a logger and the home-page service. Each get() call draws from all three and
 * constructs a new presenter. create and newInstance offer the same two paths, one from Providers
 * and one from ready values.
 */
package cradle.android.io.cradle.ui.inbound;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.utils.CDAppLogger;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class InBoundPresenter_Factory implements Provider<InBoundPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  public InBoundPresenter_Factory(Provider<EventBus> eventBusProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
  }

  @Override
  public InBoundPresenter get() {
    // Draws all three dependencies again on every call, so each get() returns a new presenter;
    // arguments follow the constructor order of event bus, logger, service.
    return new InBoundPresenter(
        eventBusProvider.get(), loggerProvider.get(), homePageInfoServiceProvider.get());
  }

  public static InBoundPresenter_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider) {
    return new InBoundPresenter_Factory(
        eventBusProvider, loggerProvider, homePageInfoServiceProvider);
  }

  /**
   * Skips the Providers and builds a presenter from values the caller already has.
   */
  public static InBoundPresenter newInstance(
      EventBus eventBus, CDAppLogger logger, HomePageInfoService homePageInfoService) {
    return new InBoundPresenter(eventBus, logger, homePageInfoService);
  }
}
