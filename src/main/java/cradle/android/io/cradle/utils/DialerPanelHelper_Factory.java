/*
 * Creates a DialerPanelHelper from a NumberUtils supplier, and each get() pulls one NumberUtils
 * and hands it to the constructor.
 */
package cradle.android.io.cradle.utils;

import javax.inject.Provider;

/**
 * A {@link Provider} for {@link DialerPanelHelper} that is used in a Dagger runtime environment.
 */
public final class DialerPanelHelper_Factory implements Provider<DialerPanelHelper> {
  private final Provider<NumberUtils> numberUtilsProvider;

  public DialerPanelHelper_Factory(Provider<NumberUtils> numberUtilsProvider) {
    this.numberUtilsProvider = numberUtilsProvider;
  }

  public static DialerPanelHelper_Factory create(Provider<NumberUtils> numberUtilsProvider) {
    return new DialerPanelHelper_Factory(numberUtilsProvider);
  }

  public static DialerPanelHelper newInstance(NumberUtils numberUtils) {
    return new DialerPanelHelper(numberUtils);
  }

  @Override
  public DialerPanelHelper get() {
    // The NumberUtils is obtained at creation time, not deferred.
    return newInstance(numberUtilsProvider.get());
  }
}
