package us.zoom.contactscenter.common

import galrelia.ContextMenuItem

/**
 * A menu row whose icon follows its action: copy, save image and share have one.
 */
class ActionItem : ContextMenuItem {

    /**
     * Action codes run from 1 to 12, and only some of them have a style.
     */
    companion object {
        // Actions
        const val ACTION_1 = 1
        const val ACTION_2 = 2
        const val ACTION_3 = 3
        const val ACTION_4 = 4
        const val ACTION_5 = 5
        const val ACTION_6 = 6
        const val ACTION_7 = 7
        const val ACTION_8 = 8
        const val ACTION_9 = 9
        const val ACTION_10 = 10
        const val ACTION_11 = 11
        const val ACTION_12 = 12

        /**
         * Maps an action to its style, or -1 if it has none
         */
        private fun getStyleForAction(action: Int): Int {
            // ACTION_1, 3, 6, 7, 11 and 12 fall through to -1.
            return when (action) {
                ACTION_2 -> ContextMenuItem.ICON_COPY
                ACTION_4 -> ContextMenuItem.ICON_SAVE_IMAGE
                ACTION_5 -> ContextMenuItem.ICON_SHARE
                ACTION_8 -> ContextMenuItem.NO_ICON
                ACTION_9 -> ContextMenuItem.NO_ICON
                ACTION_10 -> ContextMenuItem.NO_ICON
                else -> -1
            }
        }
    }

    @JvmOverloads
    constructor(label: String, action: Int, showIcon: Boolean = true)
        : super(action, label, showIcon, getStyleForAction(action))

    /**
     * Uses the same style lookup, but takes a text color instead of an icon flag.
     */
    constructor(label: String, action: Int, textColor: Int)
        : super(action, label, textColor, getStyleForAction(action))
}
