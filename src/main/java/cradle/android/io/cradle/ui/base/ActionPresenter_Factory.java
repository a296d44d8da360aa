/*
 * Builds ActionPresenter instances for Dagger from nine providers. Each get() constructs a new
 * presenter. The logger, call manager, activity and event bus are resolved right away.
 * Preferences, device store, API service and Firestore are wrapped with DoubleCheck.lazy, so each
 * is created the first time the presenter calls get() on it and then reused. The OAuthManager
 * provider is passed through unresolved. newInstance holds the constructor call, so a presenter
 * can also be built from ready values without a factory.
 */
package cradle.android.io.cradle.ui.base;

import android.app.Activity;

import cradle.android.io.cradle.api.CradleAPIService;
import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Provider, so it can be handed to anything that expects a Provider of ActionPresenter,
 * such as the ActionActivity injector.
 */
public final class ActionPresenter_Factory implements Provider<ActionPresenter> {
  private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<DeviceStore> deviceStoreProvider;

  private final Provider<CallManager> callManagerProvider;

  private final Provider<CradleAPIService> cradleAPIServiceProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CradleFirestore> cradleFirestoreProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  /**
   * Keeps the providers only, and no dependency is created at construction.
   */
  public ActionPresenter_Factory(
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<DeviceStore> deviceStoreProvider,
      Provider<CallManager> callManagerProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<Activity> activityProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<OAuthManager> oAuthManagerProvider) {
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.loggerProvider = loggerProvider;
    this.deviceStoreProvider = deviceStoreProvider;
    this.callManagerProvider = callManagerProvider;
    this.cradleAPIServiceProvider = cradleAPIServiceProvider;
    this.activityProvider = activityProvider;
    this.eventBusProvider = eventBusProvider;
    this.cradleFirestoreProvider = cradleFirestoreProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  @Override
  public ActionPresenter get() {
    // A new Lazy wrapper is made on each call. Two presenters from this factory therefore do not
    // share a cached preferences, device store, API service or Firestore value unless the
    // underlying providers return the same object.
    return newInstance(
        DoubleCheck.lazy(encryptedPreferencesProvider),
        loggerProvider.get(),
        DoubleCheck.lazy(deviceStoreProvider),
        callManagerProvider.get(),
        DoubleCheck.lazy(cradleAPIServiceProvider),
        activityProvider.get(),
        eventBusProvider.get(),
        DoubleCheck.lazy(cradleFirestoreProvider),
        oAuthManagerProvider);
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static ActionPresenter_Factory create(
      Provider<EncryptedPreferences> encryptedPreferencesProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<DeviceStore> deviceStoreProvider,
      Provider<CallManager> callManagerProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<Activity> activityProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<OAuthManager> oAuthManagerProvider) {
    return new ActionPresenter_Factory(
        encryptedPreferencesProvider,
        loggerProvider,
        deviceStoreProvider,
        callManagerProvider,
        cradleAPIServiceProvider,
        activityProvider,
        eventBusProvider,
        cradleFirestoreProvider,
        oAuthManagerProvider);
  }

  /**
   * The argument order must match ActionPresenter's constructor: preferences, logger, device
   * store, call manager, API service, activity, event bus, Firestore, then the OAuth provider.
   */
  public static ActionPresenter newInstance(
      Lazy<EncryptedPreferences> encryptedPreferences,
      CDAppLogger logger,
      Lazy<DeviceStore> deviceStore,
      CallManager callManager,
      Lazy<CradleAPIService> cradleAPIService,
      Activity activity,
      EventBus eventBus,
      Lazy<CradleFirestore> cradleFirestore,
      Provider<OAuthManager> oAuthManagerProvider) {
    // Passes its arguments unchanged, so laziness and provider wrapping are decided by whoever
    // calls newInstance.
    return new ActionPresenter(
        encryptedPreferences,
        logger,
        deviceStore,
        callManager,
        cradleAPIService,
        activity,
        eventBus,
        cradleFirestore,
        oAuthManagerProvider);
  }
}
