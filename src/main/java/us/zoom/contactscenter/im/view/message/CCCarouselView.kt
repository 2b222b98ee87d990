/*
 * Shows a message's carousel cards as swipeable pages, with left and right arrow buttons and an
 * unlabeled tab strip as the page indicator. bind builds a fresh adapter over the item's card list
 * and sets it on the pager. It then wires the arrows to step one page and links the tabs to the
 * pager. Each card page gets the same message item and listener, so card actions reach the same
 * handler.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lanvalor.CarouselCardContentBinding
import lanvalor.CarouselContentBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.adapter.MessageActionListener

internal class CCCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseContentView(context, attrs, defStyleAttr) {

    val binding: CarouselContentBinding =
        CarouselContentBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bind(item: MessageItem, listener: MessageActionListener) {
        val adapter = createAdapter(item, listener)
        binding.viewPager.adapter = adapter

        val onClickListener = View.OnClickListener(::showPreviousPage)
        binding.arrowLeft.setOnClickListener(onClickListener)

        val onClickListener2 = View.OnClickListener(::showNextPage)
        binding.arrowRight.setOnClickListener(onClickListener2)

        // Runs after the adapter is set because TabLayoutMediator.attach throws when the pager has
        // no adapter yet.
        val autoMediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPager, ::onConfigureTab)
        autoMediator.attach()
    }

    private fun showPreviousPage(view: View) {
        // ViewPager2 clamps the new index to the adapter's range, so the left arrow on the first
        // page leaves it there; the right arrow acts the same way on the last page.
        binding.viewPager.currentItem--
    }

    private fun showNextPage(view: View) {
        binding.viewPager.currentItem++
    }

    /**
     * Tabs get no text or icon, so the strip only shows how many pages there are and which one is
     * current.
     */
    private fun onConfigureTab(tab: TabLayout.Tab, index: Int) {
        // no-op
    }

    private fun createAdapter(
        messageItem: MessageItem,
        messageListener: MessageActionListener
    ): RecyclerView.Adapter<*> {
        val content = messageItem.carouselCardContent
        val adapter : RecyclerView.Adapter<CarouselCardViewHolder> = object : RecyclerView.Adapter<CarouselCardViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselCardViewHolder {
                val binding = CarouselCardContentBinding.inflate(LayoutInflater.from(context),
                    parent, false)
                return CarouselCardViewHolder(binding)
            }

            // No carousel content or no card list gives zero pages; three cards give three pages.
            override fun getItemCount(): Int = content?.let { it.cardList?.size } ?: 0

            // The id is the card's own index field, not its position; with no content it falls
            // back to 0.
            override fun getItemId(position: Int): Long = content?.let { it.cardList?.get(position)?.index?.toLong() } ?: 0

            override fun onBindViewHolder(holder: CarouselCardViewHolder, position: Int) {
                // With stable ids the holder's itemId is the id from getItemId, so the bound card
                // is the one whose list position equals that index; a card with index 2 at
                // position 0 binds the card at position 2.
                val item = holder.itemId.toInt()
                holder.bindCarouselCard(content?.cardList?.get(item), messageItem, messageListener)
            }
        }

        // Must run before the adapter gets observers, because RecyclerView throws if stable ids
        // are switched on afterwards; here it comes before the pager assignment in bind.
        adapter.setHasStableIds(true)
        return adapter
    }
}
