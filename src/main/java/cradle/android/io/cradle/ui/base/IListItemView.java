/*
 * Contract for a list row view that fills itself from one item of type T.
 */
package cradle.android.io.cradle.ui.base;

public interface IListItemView<T> {
    public void bindData(T data);
}
