/*
 * Base list adapter that serves items from a list and lets subclasses supply row views that bind
 * themselves to an item.
 */
package cradle.android.io.cradle.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleAdapter<T> extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until setDataSource is called; a null list would make
     * getCount throw.
     */
    List<T> itemList = new ArrayList<>();

    protected SimpleAdapter() {}

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IListItemView<T> view;

        if (convertView == null) {
            view = createItemView(parent.getContext(), position);
        } else {
            // Recycled rows work only if every view from createItemView is both a View and an
            // IListItemView; otherwise the casts throw ClassCastException.
            view = (IListItemView<T>) convertView;
        }

        view.bindData(getItem(position));

        return (View) view;
    }

    public void setDataSource(List<T> dataSource) {
        this.itemList = dataSource;
    }

    protected abstract IListItemView<T> createItemView(Context context, int position);
}
