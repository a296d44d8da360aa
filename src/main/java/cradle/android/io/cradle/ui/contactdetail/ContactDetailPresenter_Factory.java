/*
 * Creates ContactDetailPresenter objects from a HomePageInfoService provider and an EventBus
 * provider. get resolves the service at once but hands the presenter a lazy EventBus. The bus is
 * therefore fetched only when the presenter first asks for it, and is then cached. Each get builds
 * a new presenter.
 */
package cradle.android.io.cradle.ui.contactdetail;

import cradle.android.io.cradle.api.HomePageInfoService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ContactDetailPresenter_Factory implements Provider<ContactDetailPresenter> {
  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public ContactDetailPresenter_Factory(
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ContactDetailPresenter get() {
    // A fresh lazy per call means each presenter caches its own EventBus lookup.
    return newInstance(this.homePageInfoServiceProvider.get(), DoubleCheck.lazy(this.eventBusProvider));
  }

  public static ContactDetailPresenter_Factory create(
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new ContactDetailPresenter_Factory(homePageInfoServiceProvider, eventBusProvider);
  }

  /** Proxies {@link ContactDetailPresenter#ContactDetailPresenter} */
  public static ContactDetailPresenter newInstance(
      HomePageInfoService homePageInfoService, Lazy<EventBus> eventBus) {
    return new ContactDetailPresenter(homePageInfoService, eventBus);
  }
}
