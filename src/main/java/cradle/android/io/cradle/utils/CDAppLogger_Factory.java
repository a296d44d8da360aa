package cradle.android.io.cradle.utils;

import javax.inject.Provider;

/**
 * A {@link Provider} for {@link CDAppLogger} that is used in a Dagger runtime environment.
 */
public final class CDAppLogger_Factory implements Provider<CDAppLogger> {
  /**
   * The enum holder gives one lazily created, thread-safe shared factory.
   */
  enum InstanceHolder {
    INSTANCE;

    private final CDAppLogger_Factory factory = new CDAppLogger_Factory();
  }

  public static CDAppLogger_Factory create() {
    return InstanceHolder.INSTANCE.factory;
  }

  /**
   * Creates a new logger on every call; nothing is cached.
   */
  public static CDAppLogger newInstance() {
    return new CDAppLogger();
  }

  @Override
  public CDAppLogger get() {
    return newInstance();
  }
}
