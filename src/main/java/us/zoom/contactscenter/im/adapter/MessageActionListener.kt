/*
 * Connects message rows to the screen that owns the list: a row calls these methods with its
 * MessageItem, and MessageListAdapter hands one listener to every row it binds. Most handlers
 * return nothing. Link and long clicks return a Boolean that defaults to false. The three
 * capability queries also default to false, so a listener that overrides none of them answers no
 * for every message.
 */
package us.zoom.contactscenter.im.adapter

import us.zoom.contactscenter.CCIMFAQContent
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CarouselReply
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.data.MessageItem

/**
 * Events from message items in the chat list, plus queries about which actions apply to a message.
 * Every event has an empty default, so each listener overrides only the events it handles.
 */
interface MessageActionListener {

  /**
   * Called when the message item range has been changed.
   * @param position The first item that changed
   * @param count The number of items that were changed.
   */
  fun onItemRangeChanged(position: Int, count: Int) {}

  /**
   * Called when message item received click forward event.
   * @param fileUrl attachment url
   */
  fun onFileClick(fileUrl: String) {}

  /**
   * Called when message item received click FAQ event.
   * @param faqContent FAQ content
   * @param isReadFullArticle is full text of FAQ
   */
  fun onFaqClick(faqContent: CCIMFAQContent, isReadFullArticle: Boolean) {}

  /**
   * Called when message item received click media item.
   * @param media media item
   * @param item message item
   */
  fun onMediaClick(media: CCIMMsgMedia, item: MessageItem) {}

  /**
   * Called when message item received reply event.
   * @param reply reply button
   * @param item message item
   */
  fun onReplyClick(reply: CarouselReply, item: MessageItem) {}

  /**
   * Called when message item received click event.
   * @param msgItem message item
   */
  fun onMessageClick(msgItem: MessageItem) {}

  /**
   * Called when message item received attachment click event.
   * @param msgItem message item
   */
  fun onAttachmentClick(msgItem: MessageItem, fileInfo: MessageFileInfo) {}

  /**
   * Returns a Boolean for each link click; what it means is up to the implementer.
   */
  fun onLinkClick(msgItem: MessageItem, link: String): Boolean = false

  /**
   * Long-press result: false unless overridden, and, as with onLinkClick, the implementer decides
   * what the Boolean means.
   */
  fun onMessageLongClick(msgItem: MessageItem): Boolean = false

  /**
   * Called when message item received click text event.
   * @param text message text
   */
  fun onTextClick(text: String) {}

  /**
   * Called when message item fire resend action.
   * @param msgItem message item
   */
  fun onMessageResend(msgItem: MessageItem) {}

  /**
   * Called when message item fire read action.
   * @param msgItem message item
   */
  fun onMessageRead(msgItem: MessageItem) {}

  /**
   * Reports a request to retract this message; the default does nothing.
   */
  fun onMessageRetract(msgItem: MessageItem) {}

  /**
   * These are queried for each message item. The answers come from the implementer, not from the
   * item.
   */
  fun isResendable(msgItem: MessageItem): Boolean = false

  /**
   * Defaults to false, as isResendable does.
   */
  fun isRecallable(msgItem: MessageItem): Boolean = false

  /**
   * Defaults to false as well, so deletion must be allowed explicitly by the implementer.
   */
  fun isDeletable(msgItem: MessageItem): Boolean = false

  /** Called when a rejoin-link card asks to copy its link. */
  fun onCopyLink(msgItem: MessageItem) {}

  /** Called when a form card asks to open its form. */
  fun onFormOpen(msgItem: MessageItem) {}
}
