/*
 * Fills the call manager and OAuth manager fields of an existing PhoneStateReceiver by writing
 * them directly. Each injectMembers call resolves both providers at once, with no lazy wrapping,
 * and the static inject methods let either field be set alone with a given value.
 */
package cradle.android.io.cradle.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneStateReceiver_MembersInjector implements MembersInjector<PhoneStateReceiver> {
  private final Provider<CallManager> callManagerProvider;

  private final Provider<OAuthManager> oauthManagerProvider;

  public PhoneStateReceiver_MembersInjector(Provider<CallManager> callManagerProvider,
      Provider<OAuthManager> oauthManagerProvider) {
    this.callManagerProvider = callManagerProvider;
    this.oauthManagerProvider = oauthManagerProvider;
  }

  public static MembersInjector<PhoneStateReceiver> create(Provider<CallManager> callManagerProvider,
      Provider<OAuthManager> oauthManagerProvider) {
    return new PhoneStateReceiver_MembersInjector(callManagerProvider, oauthManagerProvider);
  }

  @Override
  public void injectMembers(PhoneStateReceiver instance) {
    // Both values are fetched at injection time, so a provider failure surfaces here rather than
    // on first use.
    injectCallManager(instance, callManagerProvider.get());
    injectOauthManager(instance, oauthManagerProvider.get());
  }

  public static void injectCallManager(PhoneStateReceiver instance, CallManager callManager) {
    // Direct field write; the field must be visible from this package for this to compile.
    instance.callManager = callManager;
  }

  public static void injectOauthManager(PhoneStateReceiver instance, OAuthManager oauthManager) {
    instance.oauthManager = oauthManager;
  }
}
