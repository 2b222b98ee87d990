/*
 * Describes a route-to step of a video instruction by extending CCVideoInstructionAttr with a
 * route type and optional waiting room details.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.data.ICCVideoInstructionRouteToType

data class CCVideoRouteToAttr(override val mediaType: ICCVideoInstructionAttrMediaType?
                              = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
                              override val allowInterrupt: Boolean,
                              open val routeToType: ICCVideoInstructionRouteToType?
                              = ICCVideoInstructionRouteToType.ICCVideoInstructionRouteToTypeUnknown,
                              open val waitingRoomInfo: WaitingRoomInfo? = null): CCVideoInstructionAttr() {

}
