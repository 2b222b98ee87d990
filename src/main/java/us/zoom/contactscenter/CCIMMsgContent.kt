/*
 * Serializable base for message contents; subclasses override contentType, which defaults to
 * unsupported.
 */
package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.ICCIMMsgContentType

open class CCIMMsgContent(
    open val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeUnsupported
) : Serializable {

}
