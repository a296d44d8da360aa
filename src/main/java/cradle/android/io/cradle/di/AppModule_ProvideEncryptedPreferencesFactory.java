package cradle.android.io.cradle.di;

import d.e.a.a.a;

import dagger.a.c_2;

import javax.inject.Provider;

/**
 * Factory for the type named a; it is typed by that class and mirrors the module's builder call.
 */
public final class AppModule_ProvideEncryptedPreferencesFactory implements Provider<a> {
  private final AppModule module;

  public AppModule_ProvideEncryptedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public a get() {
    return provideEncryptedPreferences(module);
  }

  public static AppModule_ProvideEncryptedPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideEncryptedPreferencesFactory(module);
  }

  public static a provideEncryptedPreferences(AppModule instance) {
    // Each static call runs the builder again with the same fixed names.
    return c_2.c(instance.provideEncryptedPreferences());
  }
}
