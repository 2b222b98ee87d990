/*
 * A chat service that inherits all behaviour from `CCIMSessionMgrImpl` and adds nothing.
 */
package us.zoom.contactscenter.api.impl

import us.zoom.contactscenter.api.ZoomCCChatService

class CCZVAMgrImpl: CCIMSessionMgrImpl(), ZoomCCChatService {

}
