/*
 * Provider for the Room CradleDatabase: get() forwards to the static helper, which invokes the
 * module's builder and throws a NullPointerException on null.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.database.room.CradleDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCradleDatabaseFactory implements Provider<CradleDatabase> {
  private final AppModule module;

  public AppModule_ProvideCradleDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CradleDatabase get() {
    return provideCradleDatabase(module);
  }

  public static AppModule_ProvideCradleDatabaseFactory create(AppModule module) {
    return new AppModule_ProvideCradleDatabaseFactory(module);
  }

  public static CradleDatabase provideCradleDatabase(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCradleDatabase());
  }
}
