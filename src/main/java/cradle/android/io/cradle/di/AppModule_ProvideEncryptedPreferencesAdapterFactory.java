/*
 * Provider for EncryptedPreferencesAdapter: get() delegates to the static helper, which calls the
 * module and turns a null result into a NullPointerException.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEncryptedPreferencesAdapterFactory implements Provider<EncryptedPreferencesAdapter> {
  private final AppModule module;

  public AppModule_ProvideEncryptedPreferencesAdapterFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each call has the module build a new adapter and a new EncryptedPreferences for it, because
   * the module calls its own builder method directly.
   */
  @Override
  public EncryptedPreferencesAdapter get() {
    return provideEncryptedPreferencesAdapter(module);
  }

  public static AppModule_ProvideEncryptedPreferencesAdapterFactory create(AppModule module) {
    return new AppModule_ProvideEncryptedPreferencesAdapterFactory(module);
  }

  public static EncryptedPreferencesAdapter provideEncryptedPreferencesAdapter(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedPreferencesAdapter());
  }
}
