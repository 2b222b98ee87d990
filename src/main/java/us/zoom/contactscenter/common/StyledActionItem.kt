/*
 * Builds a context menu item whose icon style comes from its action code through the companion
 * lookup. Text color, style type and the icon flag are passed straight to ContextMenuItem. The
 * nullable showIcon is asserted non-null, so a null value throws during construction.
 */
package us.zoom.contactscenter.common

import galrelia.ContextMenuItem

/**
 * Action item that also takes a text color, a style type and an icon flag
 */
class StyledActionItem(
    action: Int,
    label: String,
    textColor: Int,
    styleType: Int,
    showIcon: Boolean?
) : ContextMenuItem(
    action,
    label,
    textColor,
    getStyleForAction(action),
    styleType,
    showIcon!!
) {

    companion object {
        // Actions
        const val ACTION_0 = 0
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

        /**
         * Get the style for a specific action
         */
        private fun getStyleForAction(action: Int): Int {
            // Action 4 gets the save-image icon and action 5 the share icon, and most others get
            // no icon. Action 2 has no entry, so it yields -1, as does any code outside 0 to 10.
            return when (action) {
                ACTION_3 -> ContextMenuItem.NO_ICON
                ACTION_4 -> ContextMenuItem.ICON_SAVE_IMAGE
                ACTION_5 -> ContextMenuItem.ICON_SHARE
                ACTION_6 -> ContextMenuItem.NO_ICON
                ACTION_7 -> ContextMenuItem.NO_ICON
                ACTION_8 -> ContextMenuItem.NO_ICON
                ACTION_9 -> ContextMenuItem.NO_ICON
                ACTION_10 -> ContextMenuItem.NO_ICON
                ACTION_0 -> ContextMenuItem.NO_ICON
                ACTION_1 -> ContextMenuItem.NO_ICON
                else -> -1
            }
        }
    }
}
