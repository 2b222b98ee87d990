/*
 * Shows a list of FAQContent rows in a RecyclerView, choosing a title, text or image layout for
 * each row from its viewType. ListAdapter diffs each submitted list with diffCallback, matching
 * rows by id and rebinding those whose data-class equality changed. getItemViewType passes the
 * enum's int value to onCreateViewHolder, which inflates the matching binding, and
 * onBindViewHolder hands the row to that holder's bind. The image holder loads imgSrc through
 * Glide using the Context given to the adapter.
 */
package us.zoom.contactscenter.im.adapter

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import lanvalor.ItemFaqImageBinding
import databinding.ItemFaqTextBinding
import databinding.ItemFaqTitleBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import us.zoom.contactscenter.R

class FAQContentAdapter(private val context: Context) :
    androidx.recyclerview.widget.ListAdapter<FAQContent, FAQContentAdapter.BaseViewHolder>(
        diffCallback
    ) {

    companion object {
        /**
         * The id default is evaluated on each construction, so a row rebuilt without passing its
         * old id is seen as removed and inserted rather than changed.
         */
        val diffCallback = object : DiffUtil.ItemCallback<FAQContent>() {
            override fun areItemsTheSame(oldItem: FAQContent, newItem: FAQContent): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FAQContent, newItem: FAQContent): Boolean {
                // Data-class equality compares id, text, imgSrc and viewType, so a change in any
                // of them rebinds the row.
                return oldItem == newItem
            }
        }
    }

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: FAQContent)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            // Matched against the ints getItemViewType returns; a value outside these three cases
            // throws when the holder is created.
            viewType == ViewType.TEXT.value -> TextViewHolder(
                ItemFaqTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            // Unlike the other holders, the image holder keeps the adapter's context for Glide
            // rather than the parent view's.
            viewType == ViewType.IMAGE.value -> ImageViewHolder(
                ItemFaqImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                context
            )
            viewType == ViewType.TITLE.value -> TitleViewHolder(
                ItemFaqTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Unknown view type.")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class TextViewHolder(private val binding: ItemFaqTextBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(item: FAQContent) {
            with(binding) {
                contentText.text = item.text
                // LinkMovementMethod lets clickable spans in the text respond to taps; it is set
                // again on every bind because holders are reused.
                contentText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    class ImageViewHolder(private val binding: ItemFaqImageBinding, private val context: Context) :
        BaseViewHolder(binding.root) {

        override fun bind(item: FAQContent) {
            // Shows the placeholder while loading and the error drawable if the load fails;
            // RoundedCorners(32) rounds the corners with a 32-pixel radius.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.zm_image_placeholder)
                .error(R.drawable.zm_image_download_error)
                .transform(RoundedCorners(32))
            with(binding.image) {
                // into(this) replaces any earlier request on the recycled ImageView, so a late
                // load for an old row does not land here.
                Glide.with(context).load(item.imgSrc).apply(requestOptions).into(this)
            }
        }
    }

    class TitleViewHolder(private val binding: ItemFaqTitleBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(item: FAQContent) {
            with(binding) {
                titleText.text = item.text
                titleText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
