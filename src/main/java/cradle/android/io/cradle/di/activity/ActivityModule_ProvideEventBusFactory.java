package cradle.android.io.cradle.di.activity;

import javax.inject.Provider;

import org.greenrobot.eventbus.c_2;

/**
 * Supplies the event bus from ActivityModule. Its type comes from the event bus library, not from
 * the dagger helper of the same short name.
 */
public final class ActivityModule_ProvideEventBusFactory implements Provider<c_2> {
  private final ActivityModule module;

  public ActivityModule_ProvideEventBusFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public c_2 get() {
    return provideEventBus(module);
  }

  public static ActivityModule_ProvideEventBusFactory create(ActivityModule module) {
    return new ActivityModule_ProvideEventBusFactory(module);
  }

  /**
   * The fully qualified dagger.a.c_2 is needed because c_2 here already names the event bus type.
   */
  public static c_2 provideEventBus(ActivityModule instance) {
    return dagger.a.c_2.c(instance.provideEventBus());
  }
}
