/*
 * Builds MainPresenter objects for Dagger. Each get() resolves the call manager, home page
 * service, logger and Gson at once, passes the event bus and encrypted preferences as lazy
 * wrappers, and constructs a new presenter.
 */
package cradle.android.io.cradle.ui.home;

import com.google.gson.Gson;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.utils.CDAppLogger;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainPresenter_Factory implements Provider<MainPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<CDAppLogger> appLoggerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  public MainPresenter_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<CallManager> callManagerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CDAppLogger> appLoggerProvider,
      Provider<Gson> gsonProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.callManagerProvider = callManagerProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.gsonProvider = gsonProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  /**
   * Static entry point equal to the constructor; it stores the six providers without calling any
   * of them.
   */
  public static MainPresenter_Factory create(Provider<EventBus> eventBusProvider,
      Provider<CallManager> callManagerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CDAppLogger> appLoggerProvider, Provider<Gson> gsonProvider,
      Provider<EncryptedPreferences> encryptedPreferencesProvider) {
    return new MainPresenter_Factory(eventBusProvider, callManagerProvider, homePageInfoServiceProvider, appLoggerProvider, gsonProvider, encryptedPreferencesProvider);
  }

  /**
   * Builds a presenter from ready values with no providers involved, so code that already holds
   * the dependencies can call it directly.
   */
  public static MainPresenter newInstance(Lazy<EventBus> eventBus, CallManager callManager,
      HomePageInfoService homePageInfoService, CDAppLogger appLogger, Gson gson,
      Lazy<EncryptedPreferences> encryptedPreferences) {
    return new MainPresenter(eventBus, callManager, homePageInfoService, appLogger, gson, encryptedPreferences);
  }

  /**
   * A new DoubleCheck wrapper is made on every call, so each presenter caches its own EventBus and
   * EncryptedPreferences on first use; whether the objects themselves differ between presenters
   * depends on the bindings.
   */
  @Override
  public MainPresenter get() {
    return newInstance(DoubleCheck.lazy(eventBusProvider), callManagerProvider.get(), homePageInfoServiceProvider.get(), appLoggerProvider.get(), gsonProvider.get(), DoubleCheck.lazy(encryptedPreferencesProvider));
  }
}
