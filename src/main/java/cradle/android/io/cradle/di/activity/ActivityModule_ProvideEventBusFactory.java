/*
 * Exposes ActivityModule.provideEventBus as a Provider<EventBus> and calls the module on each get
 * without caching.
 */
package cradle.android.io.cradle.di.activity;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ActivityModule_ProvideEventBusFactory implements Provider<EventBus> {
  private final ActivityModule module;

  public ActivityModule_ProvideEventBusFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideEventBus(module);
  }

  public static ActivityModule_ProvideEventBusFactory create(ActivityModule module) {
    return new ActivityModule_ProvideEventBusFactory(module);
  }

  /**
   * Wraps the module's bus in checkNotNullFromProvides, so a null from provideEventBus throws
   * NullPointerException instead of reaching an injected field.
   */
  public static EventBus provideEventBus(ActivityModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }
}
