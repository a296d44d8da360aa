/*
 * Dagger module wrapping one activity; it provides that activity as Activity, Context and Scope,
 * plus the event bus, a Navigator and a UILoop, each cached once per ActivityScope component.
 */
package cradle.android.io.cradle.di.activity;

import android.app.Activity;
import android.content.Context;

import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.UILoop;

import dagger.Provides;

import org.greenrobot.eventbus.EventBus;

/**
 * Provides the objects that live as long as one activity.
 */

@dagger.Module public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides @ActivityScope Activity provideActivity() {
        return this.activity;
    }

    @Provides @ActivityScope Context provideContext() {
        return this.activity;
    }

    /**
     * The default bus, so presenters subscribed here receive what screens post to it.
     */
    @Provides @ActivityScope EventBus provideEventBus() {
        // EventBus.getDefault is a process-wide instance, so every activity component gets the
        // same bus.
        return EventBus.getDefault();
    }

    @Provides @ActivityScope Navigator provideNavigator() {
        return new Navigator(this.activity);
    }

    /**
     * Every injected activity is a BaseActivity, which is the Scope its presenters attach to.
     */
    @Provides @ActivityScope Scope provideScope() {
        // The cast is checked when Scope is first provided and throws ClassCastException if the
        // activity does not implement it.
        return (Scope) this.activity;
    }

    @Provides @ActivityScope UILoop provideUILoop() {
        return new UILoop();
    }
}
