/*
 * Builds a context-menu item whose icon follows from its action code, so callers give only the
 * label, the action and an optional text color.
 */
package us.zoom.contactscenter.fragment

import galrelia.ContextMenuItem

class ActionSwitch(label: String, action: Int, textColor: Int = 0)
    : ContextMenuItem(action, label, textColor, iconFor(action)) {
    companion object {
        const val ACTION_ZERO = 0
        const val ACTION_ONE = 1
        const val ACTION_TWO = 2
        const val ACTION_THREE = 3

        /**
         * Codes 0 to 3 each get one icon constant; any other code, such as 7, gets -1.
         */
        private fun iconFor(action: Int) = when(action) {
            ACTION_ZERO -> ContextMenuItem.ICON_RETURN
            ACTION_ONE -> ContextMenuItem.ICON_STATIC
            ACTION_TWO -> ContextMenuItem.ICON_BOOLEAN
            ACTION_THREE -> ContextMenuItem.ICON_DEFAULT
            else -> -1
        }
    }
}
