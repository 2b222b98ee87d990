/*
 * Describes one message file attachment; every field may be null and the content type defaults to
 * file.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMFileContent(
   val fileKey:String?=null,
   val fileName:String?=null,
   val fileSize:Long?=null,
   val signedUrl:String?=null,
   override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeFile
):CCIMMsgContent()
