/*
 * Base for activities that locks them to portrait, wraps their context with ViewPump and forwards
 * lifecycle events to attached presenters. Subclasses supply setupActivityComponent, which
 * onCreate calls after super.onCreate. Presenters added with attach receive onShowView in onStart,
 * onHideView in onStop and onDestroy in onDestroy, each after the matching super call.
 */
package cradle.android.io.cradle.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseActivity extends AppCompatActivity implements Scope {

    /**
     * Null until isRunningTest first runs, then holds the cached answer.
     */
    private AtomicBoolean isEspresso;

    private void initActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setupActivityComponent();
        // The list is created after setupActivityComponent, so attach calls made during that
        // method are ignored.
        presenterList = new ArrayList<>();
    }

    List<IScreenPresenter> presenterList;

    protected abstract void setupActivityComponent();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * synchronized so the class lookup runs only once, even with concurrent callers.
     */
    public synchronized boolean isRunningTest() {
        if (isEspresso == null) {
            boolean isEspresso_ = false;
            try {
                // A test run is reported only if this Espresso class can be loaded.
                Class.forName("android.support.test.espresso.Espresso");
                isEspresso_ = true;
            } catch (ClassNotFoundException e) {
                // do nothing here
            } finally {
                // Set in finally, so the answer is cached even when the class is missing.
                isEspresso = new AtomicBoolean(isEspresso_);
            }
        }

        return isEspresso.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    @Override
    public void attach(IScreenPresenter presenter) {
        // Until onCreate has built the list, attach and detach do nothing.
        if (presenterList != null) {
            presenterList.add(presenter);
        }
    }

    @Override
    public void detach(IScreenPresenter presenter) {
        if (presenterList != null) {
            presenterList.remove(presenter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (IScreenPresenter presenter : presenterList) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (IScreenPresenter presenter : presenterList) {
            presenter.onShowView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (IScreenPresenter presenter : presenterList) {
            presenter.onHideView();
        }
    }
}
