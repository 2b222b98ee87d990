/*
 * Groups several file attachments into one message content, tagged with the file-list type by
 * default.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMFileListContent(
   val fileList:List<CCIMFileContent>?=null,
   override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeFileList
):CCIMMsgContent()
