/*
 * Contract for something that presenters are attached to and detached from.
 */
package cradle.android.io.cradle.ui.base;

public interface Scope {
    public void detach(IScreenPresenter screenPresenter);

    public void attach(IScreenPresenter screenPresenter);
}
