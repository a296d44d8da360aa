package cradle.android.io.cradle.ui.home;

import com.google.gson.Gson;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.utils.CDAppLogger;

import d.e.a.a.a;

import dagger.Lazy;
import dagger.a.b;

import javax.inject.Provider;

import org.greenrobot.eventbus.c_2;

/**
 * Builds a MainPresenter each time get is called. No instance is cached here.
 */
public final class MainPresenter_Factory implements Provider<MainPresenter> {
  private final Provider<c_2> eventBusProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  private final Provider<CDAppLogger> appLoggerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<a> encryptedPreferencesProvider;

  public MainPresenter_Factory(
      Provider<c_2> eventBusProvider,
      Provider<CallManager> callManagerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CDAppLogger> appLoggerProvider,
      Provider<Gson> gsonProvider,
      Provider<a> encryptedPreferencesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.callManagerProvider = callManagerProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.gsonProvider = gsonProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
  }

  public static MainPresenter_Factory create(Provider<c_2> eventBusProvider,
      Provider<CallManager> callManagerProvider,
      Provider<HomePageInfoService> homePageInfoServiceProvider,
      Provider<CDAppLogger> appLoggerProvider, Provider<Gson> gsonProvider,
      Provider<a> encryptedPreferencesProvider) {
    return new MainPresenter_Factory(eventBusProvider, callManagerProvider, homePageInfoServiceProvider, appLoggerProvider, gsonProvider, encryptedPreferencesProvider);
  }

  /**
   * The event bus and the encrypted preferences are taken as Lazy. They are only resolved when the
   * presenter first uses them, while the other arguments are ready-made instances.
   */
  public static MainPresenter newInstance(Lazy<c_2> eventBus, CallManager callManager,
      HomePageInfoService homePageInfoService, CDAppLogger appLogger, Gson gson,
      Lazy<a> encryptedPreferences) {
    return new MainPresenter(eventBus, callManager, homePageInfoService, appLogger, gson, encryptedPreferences);
  }

  @Override
  public MainPresenter get() {
    // Only the event bus and preferences providers are wrapped. Every other dependency is fetched
    // right away, so its creation cost and any failure come up here.
    return newInstance(b.a(eventBusProvider), callManagerProvider.get(), homePageInfoServiceProvider.get(), appLoggerProvider.get(), gsonProvider.get(), b.a(encryptedPreferencesProvider));
  }
}
