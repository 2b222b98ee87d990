/*
 * Records a form submission's ticket and status; the no-argument base call leaves zvaToken,
 * userVariables and isDynamicForm at defaults.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMFormSubmitContent(
    override val formId:String?=null,
    override val integrationId:String?=null,
    val ticketId:String?=null,
    val status:Boolean=false,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeFormSubmit
):CCIMFormContent()
