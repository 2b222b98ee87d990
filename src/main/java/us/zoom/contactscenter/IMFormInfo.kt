/*
 * Holds one form's fields, conditions, user variables and attachments as a data class that is
 * Serializable for Java serialization.
 */
package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.MessageFileInfo

/**
 * Equality and hashCode use all sixteen properties; the eight properties with defaults may be
 * omitted, so callers must pass only the other eight.
 */
data class IMFormInfo(
    val formId: String,
    val integrationId: String,
    val name: String,
    val formType: Int,
    val email: String? = null,
    val configurationId: String? = null,
    val fields: List<IMFormField>,
    val formCondition: List<IMFormCondition>,
    val formSource: Int,
    val userVariables: List<CCUserVariable>? = null,
    val userVariableV2: List<CCUserVariable>? = null,
    val attachmentFileList: MutableList<MessageFileInfo>? = null,
    val zvaToken: String? = null,
    val isAttachmentSupport: Boolean,
    val isSaveForm: Boolean = false,
    val supportChannelId: String? = null
):Serializable
