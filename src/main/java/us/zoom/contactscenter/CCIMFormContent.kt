/*
 * Carries a form's identifiers, token and user variables as message content plus a dynamic-form
 * flag; four identifiers are open for subclasses to override.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

open class CCIMFormContent(
   open val formId:String?=null,
    open val integrationId:String?=null,
    open val configurationId:String?=null,
    open val supportChannelId:String?=null,
    val zvaToken:String?=null,
    val userVariables:List<CCUserVariable>?=null,
   override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeForm,
    val isDynamicForm:Boolean=false,
):CCIMMsgContent()
