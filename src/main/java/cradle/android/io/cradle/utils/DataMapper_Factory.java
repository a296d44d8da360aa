/*
 * Creates a DataMapper from a NumberUtils supplier, obtaining one NumberUtils on each get() and
 * passing it to the constructor.
 */
package cradle.android.io.cradle.utils;

import javax.inject.Provider;

/**
 * A {@link Provider} for {@link DataMapper} that is used in a Dagger runtime environment.
 */
public final class DataMapper_Factory implements Provider<DataMapper> {
  private final Provider<NumberUtils> numberUtilsProvider;

  public DataMapper_Factory(Provider<NumberUtils> numberUtilsProvider) {
    this.numberUtilsProvider = numberUtilsProvider;
  }

  public static DataMapper_Factory create(Provider<NumberUtils> numberUtilsProvider) {
    return new DataMapper_Factory(numberUtilsProvider);
  }

  public static DataMapper newInstance(NumberUtils numberUtils) {
    return new DataMapper(numberUtils);
  }

  @Override
  public DataMapper get() {
    // Resolves NumberUtils eagerly, so a failure in its provider surfaces here.
    return newInstance(numberUtilsProvider.get());
  }
}
