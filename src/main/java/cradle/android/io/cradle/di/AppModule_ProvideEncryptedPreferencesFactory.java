package cradle.android.io.cradle.di;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the type named EncryptedPreferences; it is typed by that class and mirrors the module's builder call.
 */
public final class AppModule_ProvideEncryptedPreferencesFactory implements Provider<EncryptedPreferences> {
  private final AppModule module;

  public AppModule_ProvideEncryptedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EncryptedPreferences get() {
    return provideEncryptedPreferences(module);
  }

  public static AppModule_ProvideEncryptedPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideEncryptedPreferencesFactory(module);
  }

  public static EncryptedPreferences provideEncryptedPreferences(AppModule instance) {
    // Each static call runs the builder again with the same fixed names.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedPreferences());
  }
}
