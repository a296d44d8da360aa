/*
 * Builds CallingNumberInteractor instances from two providers. The OAuthManager provider is
 * wrapped so it is resolved only when the interactor first asks for it, while the Context is taken
 * at construction time. Each get returns a new interactor.
 */
package cradle.android.io.cradle.interactor;

import android.content.Context;

import cradle.android.io.cradle.manager.OAuthManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CallingNumberInteractor_Factory implements Provider<CallingNumberInteractor> {
  private final Provider<OAuthManager> oAuthManagerProvider;

  private final Provider<Context> contextProvider;

  public CallingNumberInteractor_Factory(
      Provider<OAuthManager> oAuthManagerProvider, Provider<Context> contextProvider) {
    this.oAuthManagerProvider = oAuthManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CallingNumberInteractor get() {
    // DoubleCheck.lazy makes the Lazy compute the OAuthManager once on its first get and return
    // that same object afterwards, separately for each interactor.
    return newInstance(DoubleCheck.lazy(oAuthManagerProvider), contextProvider.get());
  }

  public static CallingNumberInteractor_Factory create(
      Provider<OAuthManager> oAuthManagerProvider, Provider<Context> contextProvider) {
    return new CallingNumberInteractor_Factory(oAuthManagerProvider, contextProvider);
  }

  public static CallingNumberInteractor newInstance(
      Lazy<OAuthManager> oAuthManager, Context context) {
    return new CallingNumberInteractor(oAuthManager, context);
  }
}
