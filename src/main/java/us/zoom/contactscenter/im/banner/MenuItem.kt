/*
 * Extends ContextMenuItem with the data a collect-input or quick-reply menu entry needs: attached
 * media, a start timestamp, an instruction id, an input type and a maximum wait time. The three
 * constructors differ only in which ContextMenuItem constructor they call: one takes an integer
 * text colour, one a ColorStateList, and one a notShowServerEntry flag. Each then assigns the same
 * five fields from trailing optional parameters.
 */
package us.zoom.contactscenter.im.banner

import android.content.res.ColorStateList
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.data.ICCVideoCollectInputType
import galrelia.ContextMenuItem

class MenuItem : ContextMenuItem {
    /**
     * Has no initializer, so every constructor must assign it, even if only to null.
     */
    var media : CCIMMsgMedia?

    var startTimeStamp: Long = 0L

    var instructionId: String? = null

    /**
     * Nullable, so a caller can store null here instead of the Unknown default.
     */
    var inputType: ICCVideoCollectInputType? = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown

    var maxWaitTime: Int = 0

    /**
     * Takes title before data, but passes data first to the super constructor, along with the
     * fixed values -1 and 1.
     */
    constructor(title: String?, data: Int, btnTextColor: Int = 0, notShowServerEntry: Boolean = false, _media: CCIMMsgMedia? = null,time: Long = 0, _instructionId: String? = null, _inputType: ICCVideoCollectInputType? = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown, _maxWaitTime: Int = 0) : super(data, title, btnTextColor, -1, 1, notShowServerEntry) {
        this.media = _media
        this.startTimeStamp = time
        this.instructionId = _instructionId
        this.inputType = _inputType
        this.maxWaitTime = _maxWaitTime
    }

    /**
     * The ColorStateList variant; it passes -1 and true to the super constructor along with the
     * colour.
     */
    constructor(title: String?, data: Int, color: ColorStateList?, _media: CCIMMsgMedia? = null, time: Long = 0, _instructionId: String? = null, _inputType: ICCVideoCollectInputType? = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown, _maxWaitTime: Int = 0) : super(data, title, color, -1, true) {
        this.media = _media
        this.startTimeStamp = time
        this.instructionId = _instructionId
        this.inputType = _inputType
        this.maxWaitTime = _maxWaitTime
    }

    /**
     * The flag-only variant; it passes data, title, the flag and -1 to the super constructor.
     */
    constructor(title: String?, data: Int, notShowServerEntry: Boolean, _media: CCIMMsgMedia? = null, time: Long = 0, _instructionId: String? = null, _inputType: ICCVideoCollectInputType? = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown, _maxWaitTime: Int = 0) : super(data, title, notShowServerEntry, -1) {
        this.media = _media
        this.startTimeStamp = time
        this.instructionId = _instructionId
        this.inputType = _inputType
        this.maxWaitTime = _maxWaitTime
    }
}
