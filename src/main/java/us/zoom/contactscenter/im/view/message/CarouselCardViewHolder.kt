/*
 * Builds one carousel card by turning each item of the card into an inflated child view that is
 * appended to a single container, in the card's item order. bindCarouselCard dispatches on the
 * item type to the add methods. Each method skips items with an empty value, inflates its layout
 * without attaching it, fills it in and adds it to the container. Buttons, images and ellipsized
 * text report taps through the shared MessageActionListener, and button replies are tagged with
 * the card's index.
 */
package us.zoom.contactscenter.im.view.message

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import lanvalor.CarouselCardContentBinding
import us.zoom.contactscenter.CCIMCarouselCard
import us.zoom.contactscenter.CCIMCarouselItem
import us.zoom.contactscenter.CarouselReply
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.IMCarrouselCardItemType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.adapter.MessageActionListener
import us.zoom.contactscenter.photopicker.ZMGifView
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmUIUtils
import talrarix.nullToEmpty

class CarouselCardViewHolder(val binding: CarouselCardContentBinding) : RecyclerView.ViewHolder(binding.root) {
    val carouselContainer: LinearLayout
        get() = binding.contentLayout

    fun bindCarouselCard(
        card: CCIMCarouselCard?,
        messageItem: MessageItem,
        listener: MessageActionListener
    ) {
        // A null card or a null item list adds nothing, and item types not listed in the when are
        // skipped.
        card?.itemList?.forEach { item ->
            when (item.type) {
                IMCarrouselCardItemType.IMCarouselCardItemTypeTitle -> {
                    addTitle(item)
                }
                IMCarrouselCardItemType.IMCarouselCardItemTypeButtons -> {
                    addButtons(card.index, item, messageItem, listener)
                }
                IMCarrouselCardItemType.IMCarouselCardItemTypeImage -> {
                    addImage(item, listener)
                }
                // Text, date, number and URL items share one text layout, and only URL text is
                // linkified later.
                IMCarrouselCardItemType.IMCarouselCardItemTypeText,
                IMCarrouselCardItemType.IMCarouselCardItemTypeDate,
                IMCarrouselCardItemType.IMCarouselCardItemTypeNumber,
                IMCarrouselCardItemType.IMCarouselCardItemTypeUrl -> {
                    addTextItem(item, listener)
                }
                else -> {}
            }
        }
    }

    fun addButtons(
        index: Int,
        item: CCIMCarouselItem,
        messageItem: MessageItem,
        listener: MessageActionListener
    ) {
        if (item.buttonList.isNullOrEmpty()) {
            return
        }
        item.buttonList?.forEach { button ->
            if (button.text.isNullOrEmpty()) {
                return
            }
            // Inflated with attachToRoot false so that the container's layout params apply while
            // the view is added explicitly below.
            val buttonView = LayoutInflater.from(carouselContainer.context)
                .inflate(R.layout.zm_carousel_button, carouselContainer, false) as AppCompatButton
            buttonView.text = button.text
            // Once the message's card has been answered, its buttons are drawn disabled.
            buttonView.isEnabled = !messageItem.isCarouselCardAnswered
            buttonView.setOnClickListener {
                // The reply carries the button's value and text, with nulls turned into empty
                // strings, plus the index of the card this button belongs to.
                listener.onReplyClick(
                    CarouselReply(
                        button.value.nullToEmpty(),
                        button.text.nullToEmpty(),
                        index
                    ),
                    messageItem
                )
            }
            carouselContainer.addView(buttonView)
        }
    }

    fun addImage(item: CCIMCarouselItem, listener: MessageActionListener) {
        if (item.value.isNullOrEmpty()) {
            return
        }
        val view = LayoutInflater.from(carouselContainer.context)
            .inflate(R.layout.zm_carousel_image, carouselContainer, false) as ConstraintLayout
        val imageView = view.findViewById<ZMGifView>(R.id.image)
        ZmUIUtils.setRoundedOutline(imageView, 12)
        // Glide shows the grey placeholder while the item's value loads as the image source, and
        // shows the error drawable if the load fails.
        Glide.with(carouselContainer)
            .load(item.value)
            .error(R.drawable.zm_image_download_error)
            .placeholder(R.drawable.zm_corner_bg_grey)
            .into(imageView)
        imageView.play()

        // Tapping the image passes its value, the same string Glide loaded, to onFileClick.
        view.setOnClickListener {
            listener.onFileClick(
                item.value.nullToEmpty()
            )
        }
        carouselContainer.addView(view)
    }

    fun addTitle(item: CCIMCarouselItem) {
        if (item.value.isNullOrEmpty()) {
            return
        }
        val textView = LayoutInflater.from(carouselContainer.context)
            .inflate(R.layout.zm_carousel_title, carouselContainer, false) as AppCompatTextView
        textView.text = item.value
        carouselContainer.addView(textView)
    }

    fun addTextItem(item: CCIMCarouselItem, listener: MessageActionListener) {
        if (item.value.isNullOrEmpty()) {
            return
        }
        val textView = LayoutInflater.from(carouselContainer.context)
            .inflate(R.layout.zm_carousel_text, carouselContainer, false) as AppCompatTextView
        if (item.type == IMCarrouselCardItemType.IMCarouselCardItemTypeUrl) {
            // URL items become clickable link text, and every other type is shown as plain text.
            textView.text = ZmStringUtils.linkify(item.value)
        } else {
            textView.text = item.value
        }
        carouselContainer.addView(textView)

        // Link movement makes the clickable spans produced by linkify respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Only ellipsized text gets a click handler to show the full content
        textView.post {
            // Only the last line is checked. For example, if the layout limits the text to 3 lines
            // and the text is longer, line index 2 reports a positive count of hidden characters.
            val ellipsisCount = textView.layout.getEllipsisCount(textView.lineCount - 1)
            if (ellipsisCount > 0) {
                textView.setOnClickListener {
                    listener.onTextClick(
                        item.value.nullToEmpty()
                    )
                }
            }
        }
    }
}
