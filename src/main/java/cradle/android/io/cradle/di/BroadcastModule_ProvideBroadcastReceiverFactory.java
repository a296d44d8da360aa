/*
 * Provider for the BroadcastReceiver held by a BroadcastModule: get() calls the static helper,
 * which asks the module.
 */
package cradle.android.io.cradle.di;

import android.content.BroadcastReceiver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BroadcastModule_ProvideBroadcastReceiverFactory implements Provider<BroadcastReceiver> {
  private final BroadcastModule module;

  public BroadcastModule_ProvideBroadcastReceiverFactory(BroadcastModule module) {
    this.module = module;
  }

  /**
   * The module returns the receiver it was constructed with, so every get() gives that same
   * object. A module built with a null receiver makes this throw a NullPointerException.
   */
  @Override
  public BroadcastReceiver get() {
    return provideBroadcastReceiver(module);
  }

  public static BroadcastModule_ProvideBroadcastReceiverFactory create(BroadcastModule module) {
    return new BroadcastModule_ProvideBroadcastReceiverFactory(module);
  }

  public static BroadcastReceiver provideBroadcastReceiver(BroadcastModule instance) {
    // The result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastReceiver());
  }
}
