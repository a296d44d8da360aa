/*
 * A list adapter that gets row types and new row views from an ITypeRenderer and fills in rows
 * that implement IListItemView. setDataSource only replaces the list reference.
 */
package cradle.android.io.cradle.ui.base

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

open class TypeAdapter<T>(private val render: ITypeRenderer<T>) : BaseAdapter() {
    var itemList: List<T> = mutableListOf()

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getItem(position: Int): T {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return render.getType(itemList[position], position)
    }

    override fun getViewTypeCount(): Int {
        return render.getTypeCount()
    }

    fun setDataSource(datasource: List<T>) {
        itemList = datasource
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val data = itemList[position]
        // A recycled convertView is reused as it is. When there is none, parent must be non-null
        // because its context is used.
        val view = convertView ?: render.initView(parent!!.context, getItemViewType(position))
        // Only views implementing IListItemView are bound to the item. Any other view is returned
        // unchanged.
        if (view is IListItemView<*>) {
            // if view is default IListItemView, refresh with data
            (view as IListItemView<T>).bindData(data)
        }
        return view
    }
}
