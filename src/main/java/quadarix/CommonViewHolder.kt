/*
 * RecyclerView view holder that caches child views by id and offers chainable setters for text,
 * colour, images, backgrounds, visibility, tags and listeners. Every setter resolves its target
 * through findView, so each id is looked up in the item view only once. The factory companion
 * inflates a layout into a new holder.
 */
package quadarix

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

class CommonViewHolder : RecyclerView.ViewHolder {

    /**
     * Maps view id to the child found for it, avoiding repeated findViewById calls on rebinding.
     */
    private val views: SparseArray<View> = SparseArray()

    constructor(itemView: View) : super(itemView)

    fun <T : View> findView(viewId: Int): T {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        // Unchecked cast to whatever type the caller asks for.
        return view as T
    }

    fun setTextColor(viewId: Int, textColor: Int): CommonViewHolder {
        val textView = findView<TextView>(viewId)
        textView.setTextColor(textColor)
        // Returning the holder lets calls be chained.
        return this
    }


    fun setImageResource(
        viewId: Int,
        @DrawableRes resId: Int
    ): CommonViewHolder {
        val view = findView<ImageView>(viewId)
        view.setImageResource(resId)
        return this
    }

    fun setTextColorRes(viewId: Int, textColorRes: Int): CommonViewHolder {
        val view = findView<TextView>(viewId)
        // Resolves a colour resource id through the item view's resources; setTextColor takes a
        // colour value instead.
        view.setTextColor(itemView.context.resources.getColor(textColorRes))
        return this
    }

    fun setText(viewId: Int, text: CharSequence?): CommonViewHolder {
        val view = findView<TextView>(viewId)
        view.text = text
        return this
    }

    fun setBackgroundRes(viewId: Int, backgroundRes: Int): CommonViewHolder {
        val view = findView<View>(viewId)
        view.setBackgroundResource(backgroundRes)
        return this
    }

    fun setVisible(viewId: Int, visible: Boolean): CommonViewHolder {
        val view = findView<View>(viewId)
        // Hidden views use GONE, so they take no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setTag(viewId: Int, tag: Any?): CommonViewHolder {
        val view = findView<View>(viewId)
        view.tag = tag
        return this
    }

    fun setTag(viewId: Int, key: Int, tag: Any?): CommonViewHolder {
        val view = findView<View>(viewId)
        // Keyed tags are stored separately from the plain tag set by the other overload.
        view.setTag(key, tag)
        return this
    }

    fun setOnClickListener(viewId: Int, listener: View.OnClickListener?): CommonViewHolder {
        val view = findView<View>(viewId)
        view.setOnClickListener(listener)
        return this
    }

    fun setOnLongClickListener(viewId: Int, listener: View.OnLongClickListener?): CommonViewHolder {
        val view = findView<View>(viewId)
        view.setOnLongClickListener(listener)
        return this
    }

    companion object factory {
        fun create(context: Context?, parent: ViewGroup?, layoutId: Int): CommonViewHolder {
            // attachToRoot false: parent supplies layout params, while RecyclerView adds the view
            // itself.
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return CommonViewHolder(itemView)
        }
    }

}
