/*
 * Creates NumberUtils with the OAuth manager wrapped as a Lazy, so the manager is not obtained
 * when NumberUtils is built.
 */
package cradle.android.io.cradle.utils;

import cradle.android.io.cradle.manager.OAuthManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * A {@link Provider} for {@link NumberUtils} that is used in a Dagger runtime environment.
 */
public final class NumberUtils_Factory implements Provider<NumberUtils> {
  private final Provider<OAuthManager> oAuthManagerProvider;

  public NumberUtils_Factory(Provider<OAuthManager> oAuthManagerProvider) {
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static NumberUtils_Factory create(Provider<OAuthManager> oAuthManagerProvider) {
    return new NumberUtils_Factory(oAuthManagerProvider);
  }

  public static NumberUtils newInstance(Lazy<OAuthManager> oAuthManager) {
    return new NumberUtils(oAuthManager);
  }

  @Override
  public NumberUtils get() {
    // DoubleCheck.lazy caches the first result per wrapper; every get() makes a new wrapper, so
    // each NumberUtils resolves the manager separately.
    return newInstance(DoubleCheck.lazy(oAuthManagerProvider));
  }
}
