package cradle.android.io.cradle.ui.contactdetail;

import cradle.android.io.cradle.api.HomePageInfoService;

import dagger.Lazy;
import dagger.a.b;

import javax.inject.Provider;

import org.greenrobot.eventbus.c_2;

/**
 * Dagger provider that builds a new ContactDetailPresenter on each get().
 */
public final class ContactDetailPresenter_Factory implements Provider<ContactDetailPresenter> {
  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<c_2> eventBusProvider;

  public ContactDetailPresenter_Factory(
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<c_2> eventBusProvider) {
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ContactDetailPresenter get() {
    // The event bus is wrapped lazily, so it is resolved only when the presenter first uses it.
    return newInstance(this.homePageInfoServiceProvider.get(), b.a(this.eventBusProvider));
  }

  public static ContactDetailPresenter_Factory create(
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<c_2> eventBusProvider) {
    return new ContactDetailPresenter_Factory(homePageInfoServiceProvider, eventBusProvider);
  }

  /** Proxies {@link ContactDetailPresenter#ContactDetailPresenter} */
  public static ContactDetailPresenter newInstance(
      HomePageInfoService homePageInfoService, Lazy<c_2> eventBus) {
    return new ContactDetailPresenter(homePageInfoService, eventBus);
  }
}
