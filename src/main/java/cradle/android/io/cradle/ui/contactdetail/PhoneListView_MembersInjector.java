/*
 * Gives a PhoneListView its NumberUtils as a lazy value built from the provider.
 */
package cradle.android.io.cradle.ui.contactdetail;

import cradle.android.io.cradle.utils.NumberUtils;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PhoneListView_MembersInjector implements MembersInjector<PhoneListView> {
  private final Provider<NumberUtils> numberUtilsProvider;

  public PhoneListView_MembersInjector(Provider<NumberUtils> numberUtilsProvider) {
    this.numberUtilsProvider = numberUtilsProvider;
  }

  @Override
  public void injectMembers(PhoneListView instance) {
    // Each injected view gets its own DoubleCheck lazy, which creates NumberUtils on the first get
    // and reuses it afterwards; nothing is resolved during injection.
    injectNumberUtils(instance, DoubleCheck.lazy(numberUtilsProvider));
  }

  public static MembersInjector<PhoneListView> create(Provider<NumberUtils> numberUtilsProvider) {
    return new PhoneListView_MembersInjector(numberUtilsProvider);
  }

  /**
   * Injects the numberUtils field
   */
  public static void injectNumberUtils(PhoneListView instance, Lazy<NumberUtils> numberUtils) {
    // Stores the wrapper itself; the view must call get to reach NumberUtils.
    instance.numberUtils = numberUtils;
  }
}
