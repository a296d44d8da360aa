/*
 * Creates PhoneUtils from a Context and an OAuth manager supplier. The context is obtained at
 * once, while the manager is wrapped as Lazy and resolved on first use.
 */
package cradle.android.io.cradle.utils;

import android.content.Context;

import cradle.android.io.cradle.manager.OAuthManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * A {@link Provider} for {@link PhoneUtils} that is used in a Dagger runtime environment.
 */
public final class PhoneUtils_Factory implements Provider<PhoneUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  public PhoneUtils_Factory(
      Provider<Context> contextProvider, Provider<OAuthManager> oAuthManagerProvider) {
    this.contextProvider = contextProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static PhoneUtils_Factory create(
      Provider<Context> contextProvider, Provider<OAuthManager> oAuthManagerProvider) {
    return new PhoneUtils_Factory(contextProvider, oAuthManagerProvider);
  }

  public static PhoneUtils newInstance(Context context, Lazy<OAuthManager> oAuthManager) {
    return new PhoneUtils(context, oAuthManager);
  }

  @Override
  public PhoneUtils get() {
    // The context is resolved now, and the manager only on first use within this PhoneUtils
    // instance.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(oAuthManagerProvider));
  }
}
