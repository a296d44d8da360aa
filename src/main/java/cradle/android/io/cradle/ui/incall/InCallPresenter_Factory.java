/*
 * Builds InCallPresenter instances from six Providers for Dagger. Each get call constructs a new
 * presenter, resolving the context, logger, event bus and HomePageInfoService at once while
 * wrapping the calling-number interactor and call manager in DoubleCheck.lazy, so those two are
 * obtained only on each Lazy's first get. create and newInstance let callers build the factory, or
 * a presenter from ready values, without the constructor or the providers.
 */
package cradle.android.io.cradle.ui.incall;

import android.content.Context;

import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.interactor.CallingNumberInteractor;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.utils.CDAppLogger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class InCallPresenter_Factory implements Provider<InCallPresenter> {
  private final Provider<CallingNumberInteractor> callingNumberInteractorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CDAppLogger> appLoggerProvider;

  private final Provider<CallManager> callManagerProvider;

  /**
   * Event bus of type EventBus from org.greenrobot.eventbus.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<HomePageInfoService> homePageInfoServiceProvider;

  public InCallPresenter_Factory(Provider<CallingNumberInteractor> callingNumberInteractorProvider, Provider<Context> contextProvider, Provider<CDAppLogger> appLoggerProvider, Provider<CallManager> callManagerProvider, Provider<EventBus> eventBusProvider, Provider<HomePageInfoService> homePageInfoServiceProvider) {
    this.callingNumberInteractorProvider = callingNumberInteractorProvider;
    this.contextProvider = contextProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.callManagerProvider = callManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.homePageInfoServiceProvider = homePageInfoServiceProvider;
  }

  @Override
  public InCallPresenter get() {
    // New Lazy wrappers are made on every call, so caching happens per presenter and not across
    // presenters; whether instances end up shared still depends on the providers.
    return newInstance(DoubleCheck.lazy(callingNumberInteractorProvider), contextProvider.get(), appLoggerProvider.get(), DoubleCheck.lazy(callManagerProvider), eventBusProvider.get(), homePageInfoServiceProvider.get());
  }

  public static InCallPresenter_Factory create(Provider<CallingNumberInteractor> callingNumberInteractorProvider, Provider<Context> contextProvider, Provider<CDAppLogger> appLoggerProvider, Provider<CallManager> callManagerProvider, Provider<EventBus> eventBusProvider, Provider<HomePageInfoService> homePageInfoServiceProvider) {
    return new InCallPresenter_Factory(callingNumberInteractorProvider, contextProvider, appLoggerProvider, callManagerProvider, eventBusProvider, homePageInfoServiceProvider);
  }

  /**
   * Builds a presenter directly from resolved values and Lazy wrappers, bypassing the stored
   * providers.
   */
  public static InCallPresenter newInstance(Lazy<CallingNumberInteractor> callingNumberInteractor, Context context, CDAppLogger appLogger, Lazy<CallManager> callManager, EventBus eventBus, HomePageInfoService homePageInfoService) {
    return new InCallPresenter(callingNumberInteractor, context, appLogger, callManager, eventBus, homePageInfoService);
  }
}
