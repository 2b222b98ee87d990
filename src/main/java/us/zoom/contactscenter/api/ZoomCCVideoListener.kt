/*
 * Video listeners reuse every chat listener callback, including unread counts, and add none.
 */
package us.zoom.contactscenter.api

interface ZoomCCVideoListener : ZoomCCChatListener
