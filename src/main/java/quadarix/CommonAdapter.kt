/*
 * Base RecyclerView adapter over an optional mutable list, leaving row binding to subclasses via
 * bindData. With type support, each item's view type doubles as the layout to inflate; otherwise
 * every row uses layoutId. addData and setData change the list and send the matching notification.
 */
package quadarix

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class CommonAdapter<T> : RecyclerView.Adapter<CommonViewHolder> {
    /**
     * Indexed without checks, so it must cover every position getItemCount reports.
     */
    var datas: MutableList<T>? = null
    var layoutId = 0
    var context: Context?
    private var listener: OnItemClickListener? = null
    /**
     * When set, view types are taken from it and inflated as layouts.
     */
    private var typeSupport: MultiTypeSupport<T>? = null

    /**
     * @param datas    数据源
     * @param layoutId 布局id
     */
    constructor(context: Context?, datas: MutableList<T>?, layoutId: Int) {
        this.layoutId = layoutId
        this.datas = datas
        this.context = context
    }

    /**
     * @param listener 是否需要设置监听
     * @param context  上下文
     */
    constructor(
        context: Context?,
        datas: MutableList<T>?,
        layoutId: Int,
        listener: OnItemClickListener
    ) {
        this.layoutId = layoutId
        this.datas = datas
        this.context = context
        this.listener = listener
    }


    /**
     * @param layoutId 布局id
     * @param context  上下文
     * @param listener 是否需要监听
     */
    constructor(
        context: Context?,
        @LayoutRes layoutId: Int,
        listener: OnItemClickListener
    ) {
        this.layoutId = layoutId
        this.context = context
        this.listener = listener
    }

    /**
     * @param layoutId 布局id
     * @param context  上下文
     */
    constructor(context: Context?, layoutId: Int) {
        // The list stays null, so the adapter shows nothing until setData or addData.
        this.layoutId = layoutId
        this.context = context
    }

    /**
     * 添加数据
     *
     * @param dataLists 数据源
     */
    fun addData(dataLists: MutableList<T>) {
        // A null or empty list is replaced outright; otherwise items are appended and only the new
        // range is announced, e.g. 3 existing plus 2 new gives an insert at 5 - 2 = 3, count 2.
        if (datas == null || datas!!.isEmpty()) {
            setData(dataLists)
        } else {
            if (datas != null) {
                datas!!.addAll(dataLists)
            }
            notifyItemRangeInserted(datas!!.size - dataLists.size, dataLists.size)
        }

    }

    /**
     * 更新数据
     *
     * @param dataLists 数据源
     */
    fun setData(dataLists: MutableList<T>?) {
        // Stores the caller's list object, not a copy.
        datas = dataLists
        notifyDataSetChanged()
    }


    /**
     * @param typeSupport 是否是多条布局的需求
     * @param context     上下文
     */
    constructor(
        context: Context,
        datas: MutableList<T>?,
        typeSupport: MultiTypeSupport<T>?
    ) {
        // layoutId stays 0; layouts come from the view types instead.
        this.typeSupport = typeSupport
        this.datas = datas
        this.context = context
    }

    override fun getItemViewType(position: Int): Int {
        return if (typeSupport != null) {
            typeSupport!!.getViewType(datas!![position])
        } else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        // 当前为多条布局加载
        if (typeSupport != null) {
            // Overwrites the shared field, leaving the last created type's layout in it.
            layoutId = viewType
        }
        return CommonViewHolder.create(context, parent, layoutId)
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // The listener is null unless a listener constructor was used.
        bindData(holder, datas!![position], position, listener, context)
    }

    /**
     * 为布局控件设置数数据
     *
     * @param holder   自带ViewHolder
     * @param data     访问的数据源
     * @param position 位置
     */
    abstract fun bindData(
        holder: CommonViewHolder,
        data: T,
        position: Int,
        listener: OnItemClickListener? = null,
        context: Context? = null
    )

    override fun getItemCount(): Int {
        // Null and empty lists both count as zero rows.
        return if (datas == null || datas!!.isEmpty()) {
            0
        } else datas!!.size
    }


}
