/*
 * Builds the application-wide objects the Dagger graph hands out, all derived from the one
 * Application given to the constructor: preference stores, the Room database, Retrofit API
 * clients, system services, and call and audio managers. Methods marked @Singleton are cached by
 * the component, while unscoped ones run again on every injection. Some providers call sibling
 * provider methods directly, which runs those method bodies again instead of reaching the
 * component's cached instance.
 */
package cradle.android.io.cradle.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import androidx.room.Room;

import com.google.gson.Gson;

import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter;
import cradle.android.io.cradle.adapter.TwilioAPIAdapter;
import cradle.android.io.cradle.api.CountryAPIService;
import cradle.android.io.cradle.api.CradleAPIService;
import cradle.android.io.cradle.api.GoogleOAuthAPIService;
import cradle.android.io.cradle.api.Interceptor403;
import cradle.android.io.cradle.api.MSAPIService;
import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.database.room.CradleDatabase;
import cradle.android.io.cradle.manager.AudioRouteManager;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.utils.CONST;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.Provides;

import okhttp3.OkHttpClient;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides all objects that are global to the application.
 */

@dagger.Module public class AppModule {

    /**
     * Every provider draws its context, resources and system services from this Application.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides @Singleton public Application provideApplication() {
        return this.application;
    }

    @Provides @Singleton public Resources provideResources() {
        return application.getResources();
    }

    @Provides @Singleton public EncryptedPreferences provideEncryptedPreferences() {
        return new EncryptedPreferences.Builder(application)
                .withEncryptionPassword("cradle.android.cradle.io.phrase")
                .withPreferenceName("cradle.xml")
                .build();
    }

    /**
     * Calls provideEncryptedPreferences() directly, so the adapter wraps a newly built
     * EncryptedPreferences rather than the instance the component caches.
     */
    @Provides @Singleton public EncryptedPreferencesAdapter provideEncryptedPreferencesAdapter() {
        return new EncryptedPreferencesAdapter(provideEncryptedPreferences());
    }

    /**
     * Backed by plain SharedPreferences named device_config in private mode, apart from the
     * encrypted cradle.xml store.
     */
    @Provides @Singleton public DeviceStore provideDeviceStore() {
        return new DeviceStore(application.getSharedPreferences("device_config", Context.MODE_PRIVATE));
    }

    /**
     * provideRetrofit() is called anew here, so every injected MSAPIService gets its own Retrofit
     * and OkHttpClient.
     */
    @Provides public MSAPIService provideMSAPIService() {
        return provideRetrofit().create(MSAPIService.class);
    }

    @Provides public CradleAPIService provideCradleAPIService() {
        return provideRetrofit().create(CradleAPIService.class);
    }

    @Provides @Singleton public NotificationManager provideNotificationManager() {
        return (NotificationManager)this.application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Each addMigrations call registers one step. When the stored version has no registered path
     * to the current one, fallbackToDestructiveMigration makes Room drop and recreate the tables,
     * so rows are lost instead of the open failing.
     */
    @Provides @Singleton public CradleDatabase provideCradleDatabase() {
        return Room.databaseBuilder(application.getApplicationContext(), CradleDatabase.class, "cradle_application_release")
                .fallbackToDestructiveMigration()
                .addMigrations(CradleDatabase.Companion.getMIGRATION_1_2())
                .addMigrations(CradleDatabase.Companion.getMigration_2_3())
                .addMigrations(CradleDatabase.Companion.getMigration_3_4())
                .addMigrations(CradleDatabase.Companion.getMigration_4_5())
                .addMigrations(CradleDatabase.Companion.getMigration_5_6())
                .addMigrations(CradleDatabase.Companion.getMigration_6_7())
                .build();
    }

    @Provides public GoogleOAuthAPIService provideGoogleOAuthAPIService() {
        return provideRetrofit().create(GoogleOAuthAPIService.class);
    }

    /**
     * Uses the separate IP_TO_COUNTRY_URL Retrofit, which has neither Interceptor403 nor the
     * RxJava2 call adapter, so RxJava return types are not supported for CountryAPIService.
     */
    @Provides public CountryAPIService provideCountryAPIService() {
        return provideIP2CountryRetrofit().create(CountryAPIService.class);
    }

    @Provides @Singleton public CallManager provideCallManager() {
        return new CallManager(provideApplication(), new TwilioAPIAdapter());
    }

    @Provides @Singleton public AudioRouteManager provideAudioRouteManager() {
        return new AudioRouteManager(application, provideResources());
    }

    /**
     * Unscoped, so each caller gets a fresh client. Interceptor403 is added before build(), Gson
     * parses responses, and calls can be returned as RxJava2 types.
     */
    @Provides public Retrofit provideRetrofit() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor403());

        return new Retrofit.Builder().baseUrl(CONST.BASE_URL)
                   .addConverterFactory(GsonConverterFactory.create())
                   .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                   .client(httpClient.build()).build();
    }

    @Provides public Retrofit provideIP2CountryRetrofit() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        return new Retrofit.Builder().baseUrl(CONST.IP_TO_COUNTRY_URL)
                   .addConverterFactory(GsonConverterFactory.create())
                   .client(httpClient.build()).build();
    }

    /**
     * A default Gson; GsonConverterFactory.create() above builds its own instead of using this
     * one.
     */
    @Provides @Singleton public Gson provideGson() {
        return new Gson();
    }
}
