/*
 * A RecyclerView adapter that shows PreviewImageItem entries in HorizentalImageItemView cells. It
 * turns each cell's delete and item clicks into calls on the ImageItemListener given at
 * construction.
 */
package us.zoom.contactscenter.photopicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.data.PreviewImageItem

/**
 * Taps on the compose box's picked images: open one, or remove it.
 */
interface ImageItemListener {
    fun onItemClick(item: PreviewImageItem)
    fun onItemRemove(item: PreviewImageItem)
}

/**
 * The strip of picked images above the compose box, one HorizentalImageItemView each.
 */
class ImageAdapter(private val listener: ImageItemListener) :
    RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    private var items: List<PreviewImageItem> = emptyList()

    class ImageViewHolder(val imageView: BaseImageItemView) : RecyclerView.ViewHolder(imageView)

    fun setItems(items: List<PreviewImageItem>) {
        // The list is kept as given, without a copy, and every row is redrawn. Later changes to
        // that list show only after another setItems.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(HorizentalImageItemView(parent.context))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // A new click adapter is made on each bind, so a recycled view always reports the item it
        // currently shows.
        holder.imageView.bind(items[position], object : ImageItemClickListener {
            override fun onDeleteClick(item: PreviewImageItem) = listener.onItemRemove(item)
            override fun onItemClick(item: PreviewImageItem) = listener.onItemClick(item)
        })
    }
}
