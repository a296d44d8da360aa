/*
 * Creates ContactAPISdk5 objects from two providers, one for the Application and one for a
 * NumberUtils. The graph obtains the factory through create. Each get then fetches both values
 * from their providers and hands them to newInstance, which calls the constructor. Nothing is
 * cached here, so every call to get builds a new ContactAPISdk5.
 */
package cradle.android.io.cradle.data.httpresponse;

import android.app.Application;

import cradle.android.io.cradle.utils.NumberUtils;

import javax.inject.Provider;

/**
 * A {@link Provider} for {@link ContactAPISdk5} that is used in a Dagger runtime environment.
 */
public final class ContactAPISdk5_Factory implements Provider<ContactAPISdk5> {
  private final Provider<Application> contextProvider;

  private final Provider<NumberUtils> numberUtilsProvider;

  public ContactAPISdk5_Factory(Provider<Application> contextProvider,
      Provider<NumberUtils> numberUtilsProvider) {
    this.contextProvider = contextProvider;
    this.numberUtilsProvider = numberUtilsProvider;
  }

  @Override
  public ContactAPISdk5 get() {
    return newInstance(contextProvider.get(), numberUtilsProvider.get());
  }

  public static ContactAPISdk5_Factory create(Provider<Application> contextProvider,
      Provider<NumberUtils> numberUtilsProvider) {
    return new ContactAPISdk5_Factory(contextProvider, numberUtilsProvider);
  }

  public static ContactAPISdk5 newInstance(Application context, NumberUtils numberUtils) {
    return new ContactAPISdk5(context, numberUtils);
  }
}
