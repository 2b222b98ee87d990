/*
 * Base tile view for picker items; subclasses override bind to show a PreviewImageItem and send
 * its clicks to an ImageItemClickListener.
 */
package us.zoom.contactscenter.photopicker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import us.zoom.contactscenter.data.PreviewImageItem

open class BaseImageItemView : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0)

    /**
     * The default does nothing, so a subclass must override it to show anything.
     */
    open fun bind(item: PreviewImageItem, listener: ImageItemClickListener) {

    }
}
