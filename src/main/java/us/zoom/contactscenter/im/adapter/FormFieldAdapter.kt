/*
 * Lists form fields as FieldMessageView rows, one view per field type, and forwards field events
 * to the FormFieldCallbacks given at construction. setFields filters the incoming list and hands
 * it to a private AsyncListDiffer, whose currentList is what getItemCount, getItemViewType and
 * onBindViewHolder read. Binding either shows a field at full width or collapses it to a zero-size
 * gone row. Recycling calls reset on the view before the holder serves another field.
 */
package us.zoom.contactscenter.im.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import talrarix.setGone
import talrarix.setVisible
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.view.fieldmessage.BaseFieldMessageView
import us.zoom.contactscenter.im.view.fieldmessage.FieldMessageView

internal class FormFieldAdapter(private val listener: FormFieldCallbacks) :
    androidx.recyclerview.widget.ListAdapter<IMFormField, FormFieldAdapter.FormFieldViewHolder>(
        diffCallback
    ) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<IMFormField>() {
            override fun areItemsTheSame(oldItem: IMFormField, newItem: IMFormField): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: IMFormField, newItem: IMFormField): Boolean {
                // A row counts as unchanged when fully equal, or when the old field is not a
                // select type, the new value is non-empty and visibility matches; e.g. a text
                // field whose value went from empty to non-empty, visibility unchanged, is not
                // rebound and its existing view is left as is.
                return ((oldItem.type != ICCIMFieldType.ICCIMFieldTypeSingleSelect
                        && oldItem.type != ICCIMFieldType.ICCIMFieldTypeMultiSelect)
                        && !newItem.value.isNullOrEmpty()
                        && oldItem.isVisible == newItem.isVisible) || oldItem == newItem
            }
        }
    }

    class FormFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: IMFormField, listener: FormFieldCallbacks) =
            if (item.isVisible && item.isVisibleToCustomer) {
                itemView.setVisible()
                itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (itemView as? BaseFieldMessageView)?.bind(item, listener)
            } else {
                itemView.setGone()
                // A 0x0 layout removes the space a gone row would otherwise take; the view is
                // still bound with the field while hidden.
                itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                (itemView as? BaseFieldMessageView)?.bind(item, listener)
            }

        fun clear() = (itemView as? BaseFieldMessageView)?.reset()
    }

    /**
     * All lookups go through this differ's currentList, so lists must be passed in through
     * setFields.
     */
    private var differ = AsyncListDiffer(this, diffCallback)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The field type's int value becomes the view type, which onCreateViewHolder maps back
        // with ICCIMFieldType.fromValue.
        return differ.currentList[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormFieldViewHolder {
        val view = FieldMessageView(
            parent.context,
            viewType = ICCIMFieldType.fromValue(viewType)
        )
        // bind later replaces these params with RecyclerView.LayoutParams sized by visibility.
        view.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        return FormFieldViewHolder(view)
    }

    override fun onViewRecycled(holder: FormFieldViewHolder) {
        super.onViewRecycled(holder)
        holder.clear()
    }

    override fun onBindViewHolder(holder: FormFieldViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item, listener)
    }

    /**
     * A null list is ignored and the current rows stay in place.
     */
    fun setFields(fieldsList: List<IMFormField>?) {
        fieldsList?.let { fields ->
            val list = mutableListOf<IMFormField>()
            for (i in fields) {
                // Unknown types are dropped, as are fields with both flags false; e.g.
                // isVisible=false with isVisibleToCustomer=true is kept.
                if (i.type != ICCIMFieldType.ICCIMFieldTypeUnknown && (i.isVisible || i.isVisibleToCustomer)) {
                    list.add(i)
                }
            }
            // A new list instance is submitted each call, so AsyncListDiffer runs a diff rather
            // than skipping a list it already holds.
            differ.submitList(list.toMutableList())
        }
    }
}
