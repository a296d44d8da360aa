/*
 * Builds the ringtone presenter from three providers. get resolves the service and logger
 * immediately. The preferences provider is wrapped with DoubleCheck.lazy instead, so the
 * preferences object is only fetched when the presenter first uses it. After that, the presenter
 * keeps reusing the same object. create gives a static route to the factory, and newInstance a
 * static route to the presenter.
 */
package cradle.android.io.cradle.ui.ringtone;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.utils.CDAppLogger;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class RingtoneSelectPresenter_Factory implements Provider<RingtoneSelectPresenter> {
    private final Provider<HomePageInfoService> homePageInfoServiceProvider;

    private final Provider<EncryptedPreferences> encryptedPreferencesProvider;

    private final Provider<CDAppLogger> appLoggerProvider;

    public RingtoneSelectPresenter_Factory(
            Provider<HomePageInfoService> homePageInfoServiceProvider,
            Provider<EncryptedPreferences> encryptedPreferencesProvider,
            Provider<CDAppLogger> appLoggerProvider) {
        this.homePageInfoServiceProvider = homePageInfoServiceProvider;
        this.encryptedPreferencesProvider = encryptedPreferencesProvider;
        this.appLoggerProvider = appLoggerProvider;
    }

    @Override
    public RingtoneSelectPresenter get() {
        // Each get call builds a new presenter with its own Lazy wrapper. One presenter's lazy
        // fetch therefore does not fill another's.
        return newInstance(
                homePageInfoServiceProvider.get(),
                DoubleCheck.lazy(encryptedPreferencesProvider),
                appLoggerProvider.get());
    }

    public static RingtoneSelectPresenter_Factory create(
            Provider<HomePageInfoService> homePageInfoServiceProvider,
            Provider<EncryptedPreferences> encryptedPreferencesProvider,
            Provider<CDAppLogger> appLoggerProvider) {
        return new RingtoneSelectPresenter_Factory(
                homePageInfoServiceProvider, encryptedPreferencesProvider, appLoggerProvider);
    }

    /**
     * Takes already resolved arguments, so callers can build a presenter without any providers.
     */
    public static RingtoneSelectPresenter newInstance(
            HomePageInfoService homePageInfoService,
            Lazy<EncryptedPreferences> encryptedPreferences,
            CDAppLogger appLogger) {
        return new RingtoneSelectPresenter(homePageInfoService, encryptedPreferences, appLogger);
    }
}
