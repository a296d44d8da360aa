/*
 * Supplies PresencePresenter objects, which need no dependencies; create returns one shared
 * factory, while each get() builds a new presenter.
 */
package cradle.android.io.cradle.ui.home;

import javax.inject.Provider;

public final class PresencePresenter_Factory implements Provider<PresencePresenter> {
  private static final PresencePresenter_Factory INSTANCE = new PresencePresenter_Factory();

  public static PresencePresenter_Factory create() {
    return INSTANCE;
  }

  public static PresencePresenter newInstance() {
    return new PresencePresenter();
  }

  @Override
  public PresencePresenter get() {
    return newInstance();
  }
}
