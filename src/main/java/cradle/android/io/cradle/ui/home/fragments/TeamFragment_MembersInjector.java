/*
 * Fills a TeamFragment's fields from Dagger providers. The Firestore helper is wrapped as a Lazy,
 * resolved only on its first get(), while the logger and view-model factory are fetched
 * immediately during injectMembers. Each static inject method assigns one field directly, so the
 * matching TeamFragment fields must be reachable from this package.
 */
package cradle.android.io.cradle.ui.home.fragments;

import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.viewmodel.CradleVMFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TeamFragment_MembersInjector implements MembersInjector<TeamFragment> {
  /**
   * Providers, not values, are kept, so each injectMembers call asks them afresh.
   */
  private final Provider<CradleFirestore> cradleFirestoreProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<CradleVMFactory> cradleVMFactoryProvider;

  public TeamFragment_MembersInjector(Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<CDAppLogger> loggerProvider, Provider<CradleVMFactory> cradleVMFactoryProvider) {
    this.cradleFirestoreProvider = cradleFirestoreProvider;
    this.loggerProvider = loggerProvider;
    this.cradleVMFactoryProvider = cradleVMFactoryProvider;
  }

  public static MembersInjector<TeamFragment> create(Provider<CradleFirestore> cradleFirestoreProvider,
      Provider<CDAppLogger> loggerProvider, Provider<CradleVMFactory> cradleVMFactoryProvider) {
    return new TeamFragment_MembersInjector(cradleFirestoreProvider, loggerProvider, cradleVMFactoryProvider);
  }

  @Override
  public void injectMembers(TeamFragment instance) {
    // DoubleCheck.lazy wraps the provider in a lazily resolved instance
    injectCradleFirestore(instance, DoubleCheck.lazy(cradleFirestoreProvider));
    injectLogger(instance, loggerProvider.get());
    injectCradleVMFactory(instance, cradleVMFactoryProvider.get());
  }

  public static void injectCradleFirestore(TeamFragment instance,
      Lazy<CradleFirestore> cradleFirestore) {
    instance.cradleFirestore = cradleFirestore;
  }

  public static void injectLogger(TeamFragment instance, CDAppLogger logger) {
    instance.logger = logger;
  }

  /**
   * Receives a plain instance, unlike the Lazy Firestore field, so the factory is obtained when
   * injection runs.
   */
  public static void injectCradleVMFactory(TeamFragment instance, CradleVMFactory cradleVMFactory) {
    instance.cradleVMFactory = cradleVMFactory;
  }
}
