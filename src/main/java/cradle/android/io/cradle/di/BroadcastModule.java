/*
 * Hands the BroadcastReceiver given to the constructor to whatever BroadcastComponent injects,
 * returning that same object for every request of the BroadcastReceiver type.
 */
package cradle.android.io.cradle.di;

import android.content.BroadcastReceiver;

import dagger.Provides;

/**
 * Provides objects that are specific to the BroadcastReceiver subcomponent.
 */

@dagger.Module public class BroadcastModule {

    private final BroadcastReceiver broadcastReceiver;

    public BroadcastModule(BroadcastReceiver broadcastReceiver) {
        this.broadcastReceiver = broadcastReceiver;
    }

    @Provides
    BroadcastReceiver provideBroadcastReceiver() {
        return broadcastReceiver;
    }

}
