/*
 * Predicate that selects message items whose isOnlyQuickReplyBtn flag is set.
 */
package us.zoom.contactscenter.data

internal val OnlyQuickReplyBtnFilter: (MessageItem) -> Boolean = { item ->
    item.isOnlyQuickReplyBtn
}
