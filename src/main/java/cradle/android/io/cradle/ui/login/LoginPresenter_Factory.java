/*
 * Builds LoginPresenter instances. get wraps six of the seven providers in Dagger Lazy handles,
 * takes the Activity eagerly, and passes all seven to newInstance, which calls the LoginPresenter
 * constructor. Each get call makes a new presenter with fresh Lazy handles, so each service is
 * fetched at that presenter's first use of it.
 */
package cradle.android.io.cradle.ui.login;

import android.app.Activity;

import cradle.android.io.cradle.api.CradleAPIService;
import cradle.android.io.cradle.api.GoogleOAuthAPIService;
import cradle.android.io.cradle.api.MSAPIService;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.service.MSALService;
import cradle.android.io.cradle.utils.CDAppLogger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Provider<LoginPresenter> {
  private final Provider<MSALService> msalServiceProvider;

  private final Provider<MSAPIService> msAPIServiceProvider;

  private final Provider<GoogleOAuthAPIService> googleOAuthAPIServiceProvider;

  private final Provider<CDAppLogger> loggerProvider;

  private final Provider<CradleAPIService> cradleAPIServiceProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  public LoginPresenter_Factory(
      Provider<MSALService> msalServiceProvider,
      Provider<MSAPIService> msAPIServiceProvider,
      Provider<GoogleOAuthAPIService> googleOAuthAPIServiceProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<Activity> activityProvider,
      Provider<OAuthManager> oAuthManagerProvider) {
    this.msalServiceProvider = msalServiceProvider;
    this.msAPIServiceProvider = msAPIServiceProvider;
    this.googleOAuthAPIServiceProvider = googleOAuthAPIServiceProvider;
    this.loggerProvider = loggerProvider;
    this.cradleAPIServiceProvider = cradleAPIServiceProvider;
    this.activityProvider = activityProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Only the Activity is fetched now; each DoubleCheck.lazy defers its provider's get to the
    // first Lazy.get and caches that result for this presenter alone.
    return newInstance(DoubleCheck.lazy(msalServiceProvider), DoubleCheck.lazy(msAPIServiceProvider), DoubleCheck.lazy(googleOAuthAPIServiceProvider), DoubleCheck.lazy(loggerProvider), DoubleCheck.lazy(cradleAPIServiceProvider), activityProvider.get(), DoubleCheck.lazy(oAuthManagerProvider));
  }

  public static LoginPresenter_Factory create(Provider<MSALService> msalServiceProvider,
      Provider<MSAPIService> msAPIServiceProvider,
      Provider<GoogleOAuthAPIService> googleOAuthAPIServiceProvider,
      Provider<CDAppLogger> loggerProvider,
      Provider<CradleAPIService> cradleAPIServiceProvider,
      Provider<Activity> activityProvider, Provider<OAuthManager> oAuthManagerProvider) {
    return new LoginPresenter_Factory(msalServiceProvider, msAPIServiceProvider, googleOAuthAPIServiceProvider, loggerProvider, cradleAPIServiceProvider, activityProvider, oAuthManagerProvider);
  }

  /**
   * Lets a caller build a presenter directly from ready Lazy values and an Activity, without going
   * through the providers.
   */
  public static LoginPresenter newInstance(Lazy<MSALService> msalService,
      Lazy<MSAPIService> msAPIService, Lazy<GoogleOAuthAPIService> googleOAuthAPIService,
      Lazy<CDAppLogger> logger, Lazy<CradleAPIService> cradleAPIService, Activity activity,
      Lazy<OAuthManager> oAuthManager) {
    return new LoginPresenter(msalService, msAPIService, googleOAuthAPIService, logger, cradleAPIService, activity, oAuthManager);
  }
}
